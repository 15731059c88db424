// Stand-in for the runtime's awsJson protocol middleware: sets the target and content type from its settings.
package aws.sdk.kotlin.runtime.protocol.json

import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

class AwsJsonProtocol(private val config: Config) {
    class Config {
        var serviceShapeName: String = ""
        var version: String = ""
    }

    fun apply(request: HttpRequestBuilder, operationName: String) {
        request.headers["X-Amz-Target"] = "${config.serviceShapeName}.$operationName"
        request.headers["Content-Type"] = "application/x-amz-json-${config.version}"
    }
}
