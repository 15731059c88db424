/*
 * Builds the HTTP request for the WAF ListRules call: serialize sets a POST to the root path and
 * attaches the JSON body that serializeListRulesOperationBody writes from the request's limit and
 * nextMarker. The Content-Type marks that body as AWS JSON 1.1.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.ListRulesRequest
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

internal class ListRulesOperationSerializer : HttpSerialize<ListRulesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListRulesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        val payload = serializeListRulesOperationBody(context, input)
        builder.body = ByteArrayContent(payload)

        // setMissing leaves in place any Content-Type already on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

internal fun serializeListRulesOperationBody(context: ExecutionContext, input: ListRulesRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors give the JSON key names; keys are written in the order of the calls below,
    // Limit before NextMarker.
    val LIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Limit"))
    val NEXTMARKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextMarker"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LIMIT_DESCRIPTOR)
        field(NEXTMARKER_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // a limit of 0 is treated as unset and left out
        if (input.limit != 0) field(LIMIT_DESCRIPTOR, input.limit)
        // NextMarker is written only when present. For limit 10 and no marker the body is
        // {"Limit":10}; for limit 0 and no marker it is {}.
        input.nextMarker?.let { field(NEXTMARKER_DESCRIPTOR, it) }
    }

    // These bytes become the request body as they are, through ByteArrayContent in serialize.
    return serializer.toByteArray()
}
