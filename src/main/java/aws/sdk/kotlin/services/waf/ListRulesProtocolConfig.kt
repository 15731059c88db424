/*
 * Sets the AWS JSON protocol config's service shape name and its version "1.1" when invoked.
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol

internal object ListRulesProtocolConfig : (AwsJsonProtocol.Config) -> Unit {
    override fun invoke(install: AwsJsonProtocol.Config) {
        install.serviceShapeName = "AWSWAF_20150824"
        install.version = "1.1"
    }
}
