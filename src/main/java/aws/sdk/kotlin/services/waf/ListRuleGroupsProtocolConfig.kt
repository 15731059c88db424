package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol

/**
 * AWS JSON protocol settings installed for ListRuleGroups
 */
internal val listRuleGroupsProtocolConfig: AwsJsonProtocol.Config.() -> Unit = {
    serviceShapeName = "AWSWAF_20150824"
    version = "1.1"
}
