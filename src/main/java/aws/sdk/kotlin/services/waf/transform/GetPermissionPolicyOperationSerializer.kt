/*
 * Builds the HTTP request for the get-permission-policy call by sending a POST to the root path
 * with a JSON body that holds only the ResourceArn field. The serializer class calls the body
 * function defined below it, wraps the returned bytes as the request body, and then adds the
 * content type for the awsJson1_1 protocol.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.GetPermissionPolicyRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class GetPermissionPolicyOperationSerializer : HttpSerialize<GetPermissionPolicyRequest> {

    override suspend fun serialize(context: ExecutionContext, input: GetPermissionPolicyRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url { path = "/" }
            body = ByteArrayContent(serializeGetPermissionPolicyOperationBody(context, input))
            // The content type is added only when the body is not the Empty variant, and
            // setMissing leaves any Content-Type header already on the builder unchanged.
            if (body !is HttpBody.Empty) {
                headers.setMissing("Content-Type", "application/x-amz-json-1.1")
            }
        }
    }
}

internal fun serializeGetPermissionPolicyOperationBody(context: ExecutionContext, input: GetPermissionPolicyRequest): ByteArray {
    val serializer = JsonSerializer()
    val RESOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESOURCEARN_DESCRIPTOR)
    }

    // The struct is begun and ended even when no field is written, so a request without an ARN
    // still yields a JSON object rather than an empty body.
    val serializer_ = serializer.beginStruct(OBJ_DESCRIPTOR)
    // A null resourceArn is skipped entirely, so the key is absent from the object instead of
    // being written as JSON null.
    input.resourceArn?.let{ serializer_.field(RESOURCEARN_DESCRIPTOR, it) }
    serializer_.endStruct()
    return serializer.toByteArray()
}
