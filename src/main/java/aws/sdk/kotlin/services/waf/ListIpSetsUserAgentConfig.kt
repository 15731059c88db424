package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * User agent settings installed for ListIpSets
 */
internal val listIpSetsUserAgentConfig: UserAgent.Config.() -> Unit = {
    staticMetadata = awsUserAgentMetadata
}
