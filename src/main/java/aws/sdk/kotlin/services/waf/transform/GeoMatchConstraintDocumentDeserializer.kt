/*
 * Builds a GeoMatchConstraint from one JSON object, where the Type and Value keys both arrive as
 * JSON strings and each is converted into its own enum type through fromValue. Other keys are
 * skipped, and reading stops when the deserializer reports no further field.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.GeoMatchConstraint
import aws.sdk.kotlin.services.waf.model.GeoMatchConstraintType
import aws.sdk.kotlin.services.waf.model.GeoMatchConstraintValue
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeGeoMatchConstraintDocument(deserializer: Deserializer): GeoMatchConstraint {
    val builder = GeoMatchConstraint.Builder()
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Value"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TYPE_DESCRIPTOR)
        field(VALUE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when(findNextFieldIndex()) {
                TYPE_DESCRIPTOR.index -> builder.type = GeoMatchConstraintType.fromValue(deserializeString())
                // Both keys are strings on the wire, so the fromValue call chosen for each index
                // alone decides which enum a value becomes.
                VALUE_DESCRIPTOR.index -> builder.value = GeoMatchConstraintValue.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
