/*
 * Reads a SubscribedRuleGroupSummary from a JSON object whose three known keys, MetricName, Name
 * and RuleGroupId, all hold strings. It loops over the object's keys, copies each matching string
 * into a builder and builds the summary once no keys remain.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.SubscribedRuleGroupSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeSubscribedRuleGroupSummaryDocument(deserializer: Deserializer): SubscribedRuleGroupSummary {
    val builder = SubscribedRuleGroupSummary.Builder()
    val METRICNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MetricName"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val RULEGROUPID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RuleGroupId"))
    // The descriptor lets findNextFieldIndex map a JSON key to a field index, and any key not
    // listed here is skipped.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(METRICNAME_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(RULEGROUPID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Keys may arrive in any order, and each match assigns its builder field, so a
            // repeated key keeps its last value.
            when (findNextFieldIndex()) {
                METRICNAME_DESCRIPTOR.index -> builder.metricName = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                RULEGROUPID_DESCRIPTOR.index -> builder.ruleGroupId = deserializeString()
                // Null marks the end of the object and exits the labelled loop, while unknown keys
                // reach the else branch and have their values skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Missing keys leave their builder fields unset, so {"Name":"a"} yields a summary with only
    // name set.
    return builder.build()
}
