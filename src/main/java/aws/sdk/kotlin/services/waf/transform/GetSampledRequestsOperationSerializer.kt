/*
 * Turns a GetSampledRequestsRequest into an HTTP POST to the root path whose body is a JSON
 * object. GetSampledRequestsOperationSerializer sets the method and path, calls
 * serializeGetSampledRequestsOperationBody for the body bytes, and then adds the JSON 1.1 content
 * type.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.GetSampledRequestsRequest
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
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class GetSampledRequestsOperationSerializer : HttpSerialize<GetSampledRequestsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetSampledRequestsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        val payload = serializeGetSampledRequestsOperationBody(context, input)
        builder.body = ByteArrayContent(payload)

        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already present on the builder untouched.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

internal fun serializeGetSampledRequestsOperationBody(context: ExecutionContext, input: GetSampledRequestsRequest): ByteArray {
    val serializer = JsonSerializer()
    // These descriptors tie each request property to its JSON key, and the serializer writes the
    // keys in the order that field is called below.
    val MAXITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("MaxItems"))
    val RULEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RuleId"))
    val TIMEWINDOW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimeWindow"))
    val WEBACLID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("WebAclId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAXITEMS_DESCRIPTOR)
        field(RULEID_DESCRIPTOR)
        field(TIMEWINDOW_DESCRIPTOR)
        field(WEBACLID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // maxItems is written on every call, while ruleId, timeWindow and webAclId are written
        // only when non-null, so a request with a null ruleId produces no RuleId key at all.
        field(MAXITEMS_DESCRIPTOR, input.maxItems)
        input.ruleId?.let { field(RULEID_DESCRIPTOR, it) }
        // TimeWindow is a nested struct, so serializeTimeWindowDocument writes its contents
        // instead of the field being written as a scalar.
        input.timeWindow?.let { field(TIMEWINDOW_DESCRIPTOR, it, ::serializeTimeWindowDocument) }
        input.webAclId?.let { field(WEBACLID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
