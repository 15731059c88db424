/*
 * Assigns the shared awsUserAgentMetadata as static metadata on the user agent config it receives.
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal object ListRulesUserAgentConfig : (Config) -> Unit {
    override fun invoke(install: Config) {
        install.staticMetadata = awsUserAgentMetadata
    }
}
