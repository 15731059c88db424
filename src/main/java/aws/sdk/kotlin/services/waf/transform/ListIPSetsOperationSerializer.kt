/*
 * Builds the HTTP request for the WAF ListIPSets call: a POST to path / whose body is a JSON
 * object with optional Limit and NextMarker fields. ListIPSetsOperationSerializer sets the method
 * and URL, then calls serializeListIPSetsOperationBody for the bytes and labels them with the JSON
 * 1.1 content type.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.ListIpSetsRequest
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

public class ListIPSetsOperationSerializer : HttpSerialize<ListIpSetsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListIpSetsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        
        
        val payload = serializeListIPSetsOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the builder, and adds this default only
            // when none is present.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        
        return builder
    }
}

internal fun serializeListIPSetsOperationBody(context: ExecutionContext, input: ListIpSetsRequest): ByteArray {
    val serializer = JsonSerializer()
    val LIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Limit"))
    val NEXTMARKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextMarker"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LIMIT_DESCRIPTOR)
        field(NEXTMARKER_DESCRIPTOR)
    }

    // Limit is written before NextMarker. A field that is absent is left out of the object rather
    // than written as null.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // a limit of 0 is treated as unset and left out
        if (input.limit != 0) field(LIMIT_DESCRIPTOR, input.limit)
        input.nextMarker?.let { field(NEXTMARKER_DESCRIPTOR, it) }
    }

    // Example: limit 10 with a null marker gives {"Limit":10}, and limit 0 with marker m gives
    // {"NextMarker":"m"}.
    return serializer.toByteArray()
}
