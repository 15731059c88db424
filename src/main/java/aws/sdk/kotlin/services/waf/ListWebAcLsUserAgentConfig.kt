/*
 * Sets the user agent config's static metadata to the shared awsUserAgentMetadata on invocation.
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal object ListWebAcLsUserAgentConfig : (Config) -> Unit {
    override fun invoke(install: Config) {
        install.staticMetadata = awsUserAgentMetadata
    }
}
