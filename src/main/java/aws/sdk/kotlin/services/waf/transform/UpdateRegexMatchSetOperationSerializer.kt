/*
 * Builds the HTTP request for an UpdateRegexMatchSet call. The serializer class sets a POST to the
 * root path and gets the JSON body from serializeUpdateRegexMatchSetOperationBody. That function
 * writes the request's ChangeToken, RegexMatchSetId and Updates fields.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.UpdateRegexMatchSetRequest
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
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class UpdateRegexMatchSetOperationSerializer : HttpSerialize<UpdateRegexMatchSetRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateRegexMatchSetRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path = "/"
        }
        
        // serialize payload
        val payload = serializeUpdateRegexMatchSetOperationBody(context, input)
        body = ByteArrayContent(payload)
        if (body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type the caller already set and adds the JSON 1.1 type
            // only when none exists.
            headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
    }
}

/**
 * Null input fields are left out of the JSON rather than written as null. For example, changeToken
 * "abc", a null regexMatchSetId and an empty updates list give {"ChangeToken":"abc","Updates":[]}.
 */
internal fun serializeUpdateRegexMatchSetOperationBody(context: ExecutionContext, input: UpdateRegexMatchSetRequest): ByteArray {
    val serializer = JsonSerializer()
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val REGEXMATCHSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RegexMatchSetId"))
    val UPDATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Updates"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
        field(REGEXMATCHSETID_DESCRIPTOR)
        field(UPDATES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.changeToken?.let { field(CHANGETOKEN_DESCRIPTOR, it) }
        input.regexMatchSetId?.let { field(REGEXMATCHSETID_DESCRIPTOR, it) }
        // A non-null list is always written, even when empty, and its elements keep their input
        // order.
        input.updates?.let {
            listField(UPDATES_DESCRIPTOR) {
                for (el0 in it) {
                    // Each element is written through serializeRegexMatchSetUpdateDocument, so the
                    // JSON shape of one update is defined there, not here.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeRegexMatchSetUpdateDocument))
                }
            }
        }
    }
    return serializer.toByteArray()
}
