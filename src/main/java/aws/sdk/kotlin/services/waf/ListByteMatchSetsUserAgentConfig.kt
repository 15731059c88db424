package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * User agent settings installed for ListByteMatchSets
 */
internal val listByteMatchSetsUserAgentConfig: UserAgent.Config.() -> Unit = {
    staticMetadata = awsUserAgentMetadata
}
