package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol

/**
 * AWS JSON protocol settings installed for ListActivatedRulesInRuleGroup
 */
internal val listActivatedRulesInRuleGroupProtocolConfig: AwsJsonProtocol.Config.() -> Unit = {
    serviceShapeName = "AWSWAF_20150824"
    version = "1.1"
}
