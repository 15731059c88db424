/*
 * Builds the request for GetRateBasedRuleManagedKeys. It sends a POST to "/" with the awsJson 1.1
 * content type. The JSON body comes from serializeGetRateBasedRuleManagedKeysOperationBody. That
 * body carries only NextMarker and RuleId, and each one is left out when its property is null.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.GetRateBasedRuleManagedKeysRequest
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

internal class GetRateBasedRuleManagedKeysOperationSerializer : HttpSerialize<GetRateBasedRuleManagedKeysRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetRateBasedRuleManagedKeysRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The URL path never changes. The rule and marker go only in the body.
            path = "/"
        }
        val payload = serializeGetRateBasedRuleManagedKeysOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // The default content type is added only when no Content-Type header is set yet.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeGetRateBasedRuleManagedKeysOperationBody(context: ExecutionContext, input: GetRateBasedRuleManagedKeysRequest): ByteArray {
    val serializer = JsonSerializer()
    val NEXTMARKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextMarker"))
    val RULEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RuleId"))
    // Keys are written in the order the code below emits them: NextMarker first, then RuleId.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTMARKER_DESCRIPTOR)
        field(RULEID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null nextMarker is left out entirely. For example, ruleId "r1" alone gives
        // {"RuleId":"r1"}, and with nextMarker "m" it gives {"NextMarker":"m","RuleId":"r1"}.
        input.nextMarker?.let { field(NEXTMARKER_DESCRIPTOR, it) }
        input.ruleId?.let { field(RULEID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
