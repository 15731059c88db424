/*
 * Sets the AWS JSON protocol config's service shape name and version "1.1" each time it is
 * invoked.
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol

internal object ListSqlInjectionMatchSetsProtocolConfig : (AwsJsonProtocol.Config) -> Unit {
    override fun invoke(install: AwsJsonProtocol.Config) {
        install.serviceShapeName = "AWSWAF_20150824"
        install.version = "1.1"
    }
}
