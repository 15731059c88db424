/*
 * Assigns the package-level awsUserAgentMetadata to the user agent config's static metadata
 * whenever it is invoked.
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal object PutLoggingConfigurationUserAgentConfig : (Config) -> Unit {
    override fun invoke(install: Config) {
        install.staticMetadata = awsUserAgentMetadata
    }
}
