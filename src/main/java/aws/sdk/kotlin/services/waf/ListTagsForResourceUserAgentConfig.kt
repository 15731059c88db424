/*
 * Assigns the package-level awsUserAgentMetadata as the static metadata of the user agent config
 * passed in.
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal object ListTagsForResourceUserAgentConfig : (Config) -> Unit {
    override fun invoke(install: Config) {
        install.staticMetadata = awsUserAgentMetadata
    }
}
