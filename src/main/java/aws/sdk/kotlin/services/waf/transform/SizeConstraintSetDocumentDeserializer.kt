/*
 * Reads a JSON object into a SizeConstraintSet, with Name and SizeConstraintSetId as strings and
 * SizeConstraints as a list whose elements are each read by deserializeSizeConstraintDocument.
 * Other keys are skipped, and the set is built once the object ends.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.SizeConstraint
import aws.sdk.kotlin.services.waf.model.SizeConstraintSet
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSizeConstraintSetDocument(deserializer: Deserializer): SizeConstraintSet {
    val builder = SizeConstraintSet.Builder()
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val SIZECONSTRAINTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SizeConstraints"))
    val SIZECONSTRAINTSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SizeConstraintSetId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(SIZECONSTRAINTS_DESCRIPTOR)
        field(SIZECONSTRAINTSETID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // The list is collected into a fresh mutable list and assigned in one go, so a
                // second SizeConstraints key in the same object replaces the first rather than
                // adding to it.
                SIZECONSTRAINTS_DESCRIPTOR.index -> builder.sizeConstraints =
                    deserializer.deserializeList(SIZECONSTRAINTS_DESCRIPTOR) {
                        val col0 = mutableListOf<SizeConstraint>()
                        while (hasNextElement()) {
                            // A JSON null element is consumed and dropped, so [a, null, b] yields
                            // a two-element list; an empty array yields an empty list, not null.
                            val el0 = if (nextHasValue()) { deserializeSizeConstraintDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                SIZECONSTRAINTSETID_DESCRIPTOR.index -> builder.sizeConstraintSetId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
