/*
 * Builds the HTTP request for DeleteRegexMatchSet as a POST to "/" with a JSON body. serialize
 * calls serializeDeleteRegexMatchSetOperationBody to turn the request's ChangeToken and
 * RegexMatchSetId into bytes, wraps them as the body and sets the JSON 1.1 content type.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.DeleteRegexMatchSetRequest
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

internal class DeleteRegexMatchSetOperationSerializer : HttpSerialize<DeleteRegexMatchSetRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteRegexMatchSetRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        val payload = serializeDeleteRegexMatchSetOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type already on the builder instead of overwriting it.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDeleteRegexMatchSetOperationBody(context: ExecutionContext, input: DeleteRegexMatchSetRequest): ByteArray {
    val serializer = JsonSerializer()
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val REGEXMATCHSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RegexMatchSetId"))
    // The descriptors are rebuilt on each call, and the JSON key names come from the
    // JsonSerialName values above.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
        field(REGEXMATCHSETID_DESCRIPTOR)
    }

    // Only fields that are set are written
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // With changeToken "t" and regexMatchSetId null, the body holds only the ChangeToken key,
        // and a null field is never written as JSON null.
        input.changeToken?.let { field(CHANGETOKEN_DESCRIPTOR, it) }
        input.regexMatchSetId?.let { field(REGEXMATCHSETID_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
