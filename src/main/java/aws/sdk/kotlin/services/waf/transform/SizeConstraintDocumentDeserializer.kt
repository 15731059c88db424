/*
 * Reads a JSON object into a SizeConstraint: the two enum members are read as strings and turned
 * into their enum types with fromValue, FieldToMatch is handed to deserializeFieldToMatchDocument
 * on the same deserializer, and Size is read as a Long. Keys it does not know are skipped, and
 * members that never appear stay unset.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.ComparisonOperator
import aws.sdk.kotlin.services.waf.model.SizeConstraint
import aws.sdk.kotlin.services.waf.model.TextTransformation
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSizeConstraintDocument(deserializer: Deserializer): SizeConstraint {
    val builder = SizeConstraint.Builder()
    val COMPARISONOPERATOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ComparisonOperator"))
    val FIELDTOMATCH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("FieldToMatch"))
    val SIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("Size"))
    val TEXTTRANSFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TextTransformation"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMPARISONOPERATOR_DESCRIPTOR)
        field(FIELDTOMATCH_DESCRIPTOR)
        field(SIZE_DESCRIPTOR)
        field(TEXTTRANSFORMATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The string is converted right here, so whatever fromValue returns for the
                // received text is what the builder gets.
                COMPARISONOPERATOR_DESCRIPTOR.index -> builder.comparisonOperator = ComparisonOperator.fromValue(deserializeString())
                FIELDTOMATCH_DESCRIPTOR.index -> builder.fieldToMatch = deserializeFieldToMatchDocument(deserializer)
                // Size is taken as-is from the JSON number into a Long; no bound is applied here.
                SIZE_DESCRIPTOR.index -> builder.size = deserializeLong()
                TEXTTRANSFORMATION_DESCRIPTOR.index -> builder.textTransformation = TextTransformation.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
