/*
 * Writes an ActivatedRule as a JSON object. Local field descriptors give each JSON key and its
 * kind, and the object descriptor groups them for serializeStruct. Only non-null properties are
 * written. The nested Action and OverrideAction structs, and each ExcludedRules element, are
 * passed to their own document serializers.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.ActivatedRule
import aws.sdk.kotlin.services.waf.model.WafAction
import aws.sdk.kotlin.services.waf.model.WafOverrideAction
import aws.sdk.kotlin.services.waf.model.WafRuleType
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeActivatedRuleDocument(serializer: Serializer, input: ActivatedRule) {
    val ACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Action"))
    val EXCLUDEDRULES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ExcludedRules"))
    val OVERRIDEACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("OverrideAction"))
    val PRIORITY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Priority"))
    val RULEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RuleId"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    // The descriptor lists the fields alphabetically, but keys are written in the order of the
    // statements in the serializeStruct block below, starting with Priority.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTION_DESCRIPTOR)
        field(EXCLUDEDRULES_DESCRIPTOR)
        field(OVERRIDEACTION_DESCRIPTOR)
        field(PRIORITY_DESCRIPTOR)
        field(RULEID_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is skipped entirely, so an absent member produces no key at all rather
        // than a JSON null.
        input.priority?.let { field(PRIORITY_DESCRIPTOR, it) }
        input.ruleId?.let { field(RULEID_DESCRIPTOR, it) }
        // The function reference lets serializeWafActionDocument write the nested object in place
        // under the Action key.
        input.action?.let { field(ACTION_DESCRIPTOR, it, ::serializeWafActionDocument) }
        input.overrideAction?.let { field(OVERRIDEACTION_DESCRIPTOR, it, ::serializeWafOverrideActionDocument) }
        // Type is written as the enum's wire string from value, not as the Kotlin constant name.
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
        if (input.excludedRules != null) {
            // A non-null but empty list still writes an empty ExcludedRules array.
            listField(EXCLUDEDRULES_DESCRIPTOR) {
                for (el0 in input.excludedRules) {
                    // asSdkSerializable pairs each element with serializeExcludedRuleDocument, so
                    // the list writer can emit it as a nested object.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeExcludedRuleDocument))
                }
            }
        }
    }
}
