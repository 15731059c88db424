package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * User agent settings installed for ListGeoMatchSets
 */
internal val listGeoMatchSetsUserAgentConfig: UserAgent.Config.() -> Unit = {
    staticMetadata = awsUserAgentMetadata
}
