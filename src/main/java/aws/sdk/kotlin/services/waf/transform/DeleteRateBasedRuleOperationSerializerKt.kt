package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.DeleteRateBasedRuleRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDeleteRateBasedRuleOperationBody(context: ExecutionContext, input: DeleteRateBasedRuleRequest): ByteArray {
    val serializer = JsonSerializer()
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val RULEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RuleId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
        field(RULEID_DESCRIPTOR)
    }

    // endStruct must close the object before toByteArray, or the JSON is left incomplete.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // Null properties are left out of the JSON rather than written as null values.
        input.changeToken?.let {
            field(CHANGETOKEN_DESCRIPTOR, it)
        }
        input.ruleId?.let {
            field(RULEID_DESCRIPTOR, it)
        }
    }.endStruct()
    return serializer.toByteArray()
}
