/*
 * Reads a ByteMatchSet from a JSON object one field at a time, setting the matching builder
 * property for each key and then building the result. Each key is mapped to a descriptor index.
 * ByteMatchTuples is read as a list whose elements go to deserializeByteMatchTupleDocument.
 * Unknown keys are skipped, and fields missing from the input stay unset.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.ByteMatchSet
import aws.sdk.kotlin.services.waf.model.ByteMatchTuple
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeByteMatchSetDocument(deserializer: Deserializer): ByteMatchSet {
    val builder = ByteMatchSet.Builder()
    val BYTEMATCHSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ByteMatchSetId"))
    val BYTEMATCHTUPLES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ByteMatchTuples"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BYTEMATCHSETID_DESCRIPTOR)
        field(BYTEMATCHTUPLES_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // findNextFieldIndex gives the descriptor index of the next key. It returns null at
            // the end of the object and an unmatched index for unknown keys, which the else branch
            // consumes with skipValue.
            when (findNextFieldIndex()) {
                BYTEMATCHSETID_DESCRIPTOR.index -> builder.byteMatchSetId = deserializeString()
                BYTEMATCHTUPLES_DESCRIPTOR.index -> builder.byteMatchTuples =
                    deserializer.deserializeList(BYTEMATCHTUPLES_DESCRIPTOR) {
                        val col0 = mutableListOf<ByteMatchTuple>()
                        while (hasNextElement()) {
                            // null list elements are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeByteMatchTupleDocument(deserializer) } else { deserializeNull(); continue }
                            // For example, the input [t1, null, t2] yields a two-element list.
                            col0.add(el0)
                        }
                        col0
                    }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // Breaking here on null is the only way out of the loop once the object's fields
                // are exhausted.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Build runs only after the whole object is consumed, so a repeated key overwrites the value
    // set earlier.
    return builder.build()
}
