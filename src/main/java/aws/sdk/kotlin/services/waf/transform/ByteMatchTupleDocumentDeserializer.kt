/*
 * Reads a byte match tuple from JSON into a Builder. It delegates the nested FieldToMatch to its
 * own deserializer, maps the string enums through fromValue and Base64-decodes TargetString into
 * bytes.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.ByteMatchTuple
import aws.sdk.kotlin.services.waf.model.PositionalConstraint
import aws.sdk.kotlin.services.waf.model.TextTransformation
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import java.util.Base64

internal fun deserializeByteMatchTupleDocument(deserializer: Deserializer): ByteMatchTuple {
    val builder = ByteMatchTuple.Builder()
    val FIELDTOMATCH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("FieldToMatch"))
    val POSITIONALCONSTRAINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PositionalConstraint"))
    val TARGETSTRING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("TargetString"))
    val TEXTTRANSFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TextTransformation"))
    // The field descriptors registered here are the ones that findNextFieldIndex reports back by
    // index in the loop below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FIELDTOMATCH_DESCRIPTOR)
        field(POSITIONALCONSTRAINT_DESCRIPTOR)
        field(TARGETSTRING_DESCRIPTOR)
        field(TEXTTRANSFORMATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keeps pulling fields in whatever order they arrive until findNextFieldIndex returns null
        // at the end of the object.
        loop@while (true) {
            when (findNextFieldIndex()) {
                FIELDTOMATCH_DESCRIPTOR.index -> builder.fieldToMatch = deserializeFieldToMatchDocument(deserializer)
                // fromValue throws IllegalArgumentException on an unrecognized constraint string,
                // so an unexpected value aborts the whole tuple rather than leaving the field
                // null.
                POSITIONALCONSTRAINT_DESCRIPTOR.index -> builder.positionalConstraint = PositionalConstraint.fromValue(deserializeString())
                // The wire value is Base64 text. The string "YWJj", for example, becomes the three
                // bytes of "abc", and malformed Base64 makes the decoder throw.
                TARGETSTRING_DESCRIPTOR.index -> builder.targetString = Base64.getDecoder().decode(deserializeString())
                TEXTTRANSFORMATION_DESCRIPTOR.index -> builder.textTransformation = TextTransformation.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Fields that were absent from the JSON stay null in the built tuple.
    return builder.build()
}
