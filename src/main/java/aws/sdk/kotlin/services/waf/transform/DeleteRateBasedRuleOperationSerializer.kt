/*
 * Turns a DeleteRateBasedRuleRequest into an HTTP POST to the root path, with a JSON body holding
 * the request's ChangeToken and RuleId. The class sets the method, path and content type. It hands
 * the body to the internal function, which writes each field only when it is non-null.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.DeleteRateBasedRuleRequest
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

class DeleteRateBasedRuleOperationSerializer : HttpSerialize<DeleteRateBasedRuleRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteRateBasedRuleRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        val payload = serializeDeleteRateBasedRuleOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing adds the AWS JSON 1.1 content type only if no Content-Type header is already
        // set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDeleteRateBasedRuleOperationBody(context: ExecutionContext, input: DeleteRateBasedRuleRequest): ByteArray {
    val serializer = JsonSerializer()
    // These descriptors give the JSON key names used for each property, and they are rebuilt on
    // every call.
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val RULEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RuleId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
        field(RULEID_DESCRIPTOR)
    }

    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // A null property is left out of the object entirely rather than written as a JSON null.
        input.changeToken?.let {
            field(CHANGETOKEN_DESCRIPTOR, it)
        }
        input.ruleId?.let {
            field(RULEID_DESCRIPTOR, it)
        }
    }.endStruct()
    // The bytes are read only after endStruct has closed the object.
    return serializer.toByteArray()
}
