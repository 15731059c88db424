/*
 * Reads one JSON object into an XssMatchSet by pulling keys one at a time, storing each recognised
 * value on a builder, and building once the object ends. Name and XssMatchSetId are plain strings.
 * XssMatchTuples is an array whose elements are each read by deserializeXssMatchTupleDocument.
 * Keys may arrive in any order, and a key missing from the JSON leaves its property unset.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.XssMatchSet
import aws.sdk.kotlin.services.waf.model.XssMatchTuple
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeXssMatchSetDocument(deserializer: Deserializer): XssMatchSet {
    val builder = XssMatchSet.Builder()
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val XSSMATCHSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("XssMatchSetId"))
    val XSSMATCHTUPLES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("XssMatchTuples"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(XSSMATCHSETID_DESCRIPTOR)
        field(XSSMATCHTUPLES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Keys that match none of the three descriptors fall to the else branch. There
            // skipValue consumes the whole value, nested or not, so the reader stays lined up on
            // the next key.
            when (findNextFieldIndex()) {
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                XSSMATCHSETID_DESCRIPTOR.index -> builder.xssMatchSetId = deserializeString()
                XSSMATCHTUPLES_DESCRIPTOR.index -> builder.xssMatchTuples =
                    deserializer.deserializeList(XSSMATCHTUPLES_DESCRIPTOR) {
                        // An empty array yields an empty list rather than null.
                        val col0 = mutableListOf<XssMatchTuple>()
                        while (hasNextElement()) {
                            // A JSON null element is consumed and dropped, so [null, {...}] gives
                            // a list of one tuple. The continue skips the add, because el0 has no
                            // value on that path.
                            val el0 = if (nextHasValue()) { deserializeXssMatchTupleDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
