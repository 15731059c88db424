/*
 * Reads a geo match set object from JSON into a GeoMatchSet. The function walks the object's keys
 * one at a time. GeoMatchSetId and Name are stored as strings on the builder. Each element of the
 * GeoMatchConstraints array goes to deserializeGeoMatchConstraintDocument, on the same
 * deserializer, so reading carries on at the current stream position. Keys it does not know are
 * skipped, and keys missing from the input leave the builder properties unset.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.GeoMatchConstraint
import aws.sdk.kotlin.services.waf.model.GeoMatchSet
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeGeoMatchSetDocument(deserializer: Deserializer): GeoMatchSet {
    val builder = GeoMatchSet.Builder()
    val GEOMATCHCONSTRAINTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("GeoMatchConstraints"))
    val GEOMATCHSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("GeoMatchSetId"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GEOMATCHCONSTRAINTS_DESCRIPTOR)
        field(GEOMATCHSETID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass handles one key, in whatever order the keys arrive. findNextFieldIndex returns
        // null once the object is used up, and that ends the loop.
        loop@while (true) {
            when (findNextFieldIndex()) {
                GEOMATCHCONSTRAINTS_DESCRIPTOR.index -> builder.geoMatchConstraints =
                    deserializer.deserializeList(GEOMATCHCONSTRAINTS_DESCRIPTOR) {
                        val col0 = mutableListOf<GeoMatchConstraint>()
                        while (hasNextElement()) {
                            // A null element is consumed and dropped instead of being added, so
                            // [c1, null, c2] gives a two-element list.
                            val el0 = if (nextHasValue()) { deserializeGeoMatchConstraintDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                GEOMATCHSETID_DESCRIPTOR.index -> builder.geoMatchSetId = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // An empty GeoMatchConstraints array still sets an empty list. An absent key leaves the
    // property unset.
    return builder.build()
}
