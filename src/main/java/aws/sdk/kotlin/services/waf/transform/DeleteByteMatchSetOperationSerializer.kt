/*
 * Builds the HTTP request that deletes a byte match set. serialize fixes POST on path "/", fills
 * the body from serializeDeleteByteMatchSetOperationBody and sets a JSON 1.1 content type. The
 * body is one JSON object with ByteMatchSetId and ChangeToken, each written only when it is
 * non-null.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.DeleteByteMatchSetRequest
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
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class DeleteByteMatchSetOperationSerializer : HttpSerialize<DeleteByteMatchSetRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteByteMatchSetRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The request target is the same for every input; only the body varies.
        builder.url {
            path = "/"
        }
        val payload = serializeDeleteByteMatchSetOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // Fills the header only when it is absent, so a Content-Type set before this point
            // wins.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDeleteByteMatchSetOperationBody(context: ExecutionContext, input: DeleteByteMatchSetRequest): ByteArray {
    val serializer = JsonSerializer()
    val BYTEMATCHSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ByteMatchSetId"))
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BYTEMATCHSETID_DESCRIPTOR)
        field(CHANGETOKEN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A missing id or token is omitted, not sent as null. If both are null, the body is the
        // empty object {}.
        input.byteMatchSetId?.let { field(BYTEMATCHSETID_DESCRIPTOR, it) }
        input.changeToken?.let { field(CHANGETOKEN_DESCRIPTOR, it) }
    }
    // Returns the finished JSON text as bytes, which serialize wraps in ByteArrayContent.
    return serializer.toByteArray()
}
