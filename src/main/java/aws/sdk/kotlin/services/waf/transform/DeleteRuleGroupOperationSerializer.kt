/*
 * Builds the HTTP request for a DeleteRuleGroup call as a POST to the root path with a JSON body.
 * serializeDeleteRuleGroupOperationBody writes the request's ChangeToken and RuleGroupId into a
 * JSON object, and the serializer sets that byte array as the body.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.DeleteRuleGroupRequest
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

class DeleteRuleGroupOperationSerializer : HttpSerialize<DeleteRuleGroupRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteRuleGroupRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        val contents = serializeDeleteRuleGroupOperationBody(context, input)
        builder.body = ByteArrayContent(contents)
        // setMissing leaves any Content-Type already set in place; otherwise the body is labeled
        // as JSON 1.1.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

internal fun serializeDeleteRuleGroupOperationBody(context: ExecutionContext, input: DeleteRuleGroupRequest): ByteArray {
    val serializer = JsonSerializer()
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val RULEGROUPID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RuleGroupId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
        field(RULEGROUPID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null fields are omitted rather than written as JSON null, so a request with both fields
        // null produces an object with no members.
        input.changeToken?.let { field(CHANGETOKEN_DESCRIPTOR, it) }
        input.ruleGroupId?.let { field(RULEGROUPID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
