package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol

/**
 * AWS JSON protocol settings installed for ListGeoMatchSets
 */
internal val listGeoMatchSetsProtocolConfig: AwsJsonProtocol.Config.() -> Unit = {
    serviceShapeName = "AWSWAF_20150824"
    version = "1.1"
}
