/*
 * Fills in the AWS JSON protocol config with the service shape name and protocol version "1.1".
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol

internal object ListSizeConstraintSetsProtocolConfig : (AwsJsonProtocol.Config) -> Unit {
    override fun invoke(install: AwsJsonProtocol.Config) {
        install.serviceShapeName = "AWSWAF_20150824"
        install.version = "1.1"
    }
}
