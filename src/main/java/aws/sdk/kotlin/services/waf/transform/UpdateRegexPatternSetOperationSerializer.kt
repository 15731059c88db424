/*
 * Builds the HTTP request for the WAF UpdateRegexPatternSet call.
 * UpdateRegexPatternSetOperationSerializer fixes the method and path and delegates the JSON body
 * to serializeUpdateRegexPatternSetOperationBody. That function writes the request's three fields
 * by their descriptors, and each list element is written through
 * serializeRegexPatternSetUpdateDocument.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.UpdateRegexPatternSetRequest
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

internal class UpdateRegexPatternSetOperationSerializer : HttpSerialize<UpdateRegexPatternSetRequest>  {
    override suspend fun serialize(context: ExecutionContext, input: UpdateRegexPatternSetRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is always the root, and nothing from the input goes into the URL.
            path = "/"
        }
        builder.body = ByteArrayContent(serializeUpdateRegexPatternSetOperationBody(context, input))
        // setMissing keeps any Content-Type already on the builder and adds the JSON 1.1 type only
        // when none is present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeUpdateRegexPatternSetOperationBody(context: ExecutionContext, input: UpdateRegexPatternSetRequest): ByteArray {
    val serializer = JsonSerializer()
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val REGEXPATTERNSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RegexPatternSetId"))
    val UPDATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Updates"))
    // The object descriptor lists the fields the struct may contain, but only the fields passed to
    // field or listField below are actually written.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
        field(REGEXPATTERNSETID_DESCRIPTOR)
        field(UPDATES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out entirely rather than written as JSON null. For example,
        // changeToken "t1", a null regexPatternSetId and an empty updates list give
        // {"ChangeToken":"t1","Updates":[]}.
        input.changeToken?.let { field(CHANGETOKEN_DESCRIPTOR, it) }
        input.regexPatternSetId?.let { field(REGEXPATTERNSETID_DESCRIPTOR, it) }
        input.updates?.let {
            listField(UPDATES_DESCRIPTOR) {
                // Each update is wrapped so that its own document serializer writes it as a nested
                // object inside the list.
                for (el0 in it) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeRegexPatternSetUpdateDocument))
                }
            }
        }
    }
    return serializer.toByteArray()
}
