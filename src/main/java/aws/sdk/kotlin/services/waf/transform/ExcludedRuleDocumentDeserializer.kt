/*
 * Builds an ExcludedRule from one JSON object, reading the RuleId key as a string into the builder
 * and skipping any other key.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.ExcludedRule
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeExcludedRuleDocument(deserializer: Deserializer): ExcludedRule {
    val builder = ExcludedRule.Builder()
    val RULEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RuleId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RULEID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when(findNextFieldIndex()) {
                RULEID_DESCRIPTOR.index -> builder.ruleId = deserializeString()
                // findNextFieldIndex returns null once the object has no more fields, which is the
                // only way out of the loop, so build runs only after every field has been
                // consumed.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
