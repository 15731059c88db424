/*
 * Sets the AWS JSON protocol config's service shape name and protocol version "1.1" on each call.
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol

internal object ListTagsForResourceProtocolConfig : (AwsJsonProtocol.Config) -> Unit {
    override fun invoke(install: AwsJsonProtocol.Config) {
        install.serviceShapeName = "AWSWAF_20150824"
        install.version = "1.1"
    }
}
