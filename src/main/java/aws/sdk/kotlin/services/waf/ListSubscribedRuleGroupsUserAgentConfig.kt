/*
 * Gives the user agent config the shared awsUserAgentMetadata as its static metadata on each
 * invocation.
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal object ListSubscribedRuleGroupsUserAgentConfig : (Config) -> Unit {
    override fun invoke(install: Config) {
        install.staticMetadata = awsUserAgentMetadata
    }
}
