/*
 * Reads a rule object into a Rule. MetricName, Name and RuleId are strings. Predicates is an array
 * whose elements are read by deserializePredicateDocument from the same deserializer. Unknown keys
 * are skipped, and missing keys leave the builder properties unset.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.Predicate
import aws.sdk.kotlin.services.waf.model.Rule
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRuleDocument(deserializer: Deserializer): Rule {
    val builder = Rule.Builder()
    val METRICNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MetricName"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val PREDICATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Predicates"))
    val RULEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RuleId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(METRICNAME_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PREDICATES_DESCRIPTOR)
        field(RULEID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys are handled one per pass in any order. findNextFieldIndex returns null when the
        // object ends.
        loop@while (true) {
            when (findNextFieldIndex()) {
                METRICNAME_DESCRIPTOR.index -> builder.metricName = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                PREDICATES_DESCRIPTOR.index -> builder.predicates =
                    deserializer.deserializeList(PREDICATES_DESCRIPTOR) {
                        val col0 = mutableListOf<Predicate>()
                        while (hasNextElement()) {
                            // Null predicates are consumed and dropped, so [p1, null, p2] gives
                            // two predicates.
                            val el0 = if (nextHasValue()) { deserializePredicateDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                RULEID_DESCRIPTOR.index -> builder.ruleId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // An empty Predicates array gives an empty list. An absent key leaves the property unset.
    return builder.build()
}
