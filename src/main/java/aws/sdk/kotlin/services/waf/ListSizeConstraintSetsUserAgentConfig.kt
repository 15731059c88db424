/*
 * Copies the package-level awsUserAgentMetadata into the user agent config's static metadata when
 * invoked.
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal object ListSizeConstraintSetsUserAgentConfig : (Config) -> Unit {
    override fun invoke(install: Config) {
        install.staticMetadata = awsUserAgentMetadata
    }
}
