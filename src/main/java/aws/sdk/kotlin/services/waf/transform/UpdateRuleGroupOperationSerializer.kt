/*
 * Builds the HTTP request for the WAF UpdateRuleGroup call. The request is a POST to "/", and its
 * body is the JSON produced by serializeUpdateRuleGroupOperationBody. That function writes
 * ChangeToken, RuleGroupId and Updates from the request, and hands each update element to
 * serializeRuleGroupUpdateDocument.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.UpdateRuleGroupRequest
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

class UpdateRuleGroupOperationSerializer : HttpSerialize<UpdateRuleGroupRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateRuleGroupRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url {
                path = "/"
            }
            val payload = serializeUpdateRuleGroupOperationBody(context, input)
            body = ByteArrayContent(payload)
            // setMissing leaves any Content-Type already present on the builder unchanged.
            if (body !is HttpBody.Empty) {
                headers.setMissing("Content-Type", "application/x-amz-json-1.1")
            }
        }
    }
}

internal fun serializeUpdateRuleGroupOperationBody(context: ExecutionContext, input: UpdateRuleGroupRequest): ByteArray {
    val serializer = JsonSerializer()
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val RULEGROUPID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RuleGroupId"))
    val UPDATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Updates"))
    // The descriptors are rebuilt on each call and only tie JSON key names to the fields written
    // below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
        field(RULEGROUPID_DESCRIPTOR)
        field(UPDATES_DESCRIPTOR)
    }

    // Keys come out in the order of the field calls, and null properties are left out rather than
    // written as JSON null; for example changeToken "abc", ruleGroupId null and an empty updates
    // list give {"ChangeToken":"abc","Updates":[]}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.changeToken?.let { field(CHANGETOKEN_DESCRIPTOR, it) }
        input.ruleGroupId?.let { field(RULEGROUPID_DESCRIPTOR, it) }
        input.updates?.let {
            listField(UPDATES_DESCRIPTOR) {
                // Elements are written in list order, each as a nested document produced by
                // serializeRuleGroupUpdateDocument.
                for (el0 in it) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeRuleGroupUpdateDocument))
                }
            }
        }
    }
    return serializer.toByteArray()
}
