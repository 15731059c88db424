/*
 * Writes a byte match tuple as a JSON object, the inverse of the tuple deserializer. It delegates
 * the nested field to its serializer, writes the enums as wire strings and Base64-encodes the
 * target bytes.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.ByteMatchTuple
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct
import java.util.Base64

internal fun serializeByteMatchTupleDocument(serializer: Serializer, input: ByteMatchTuple) {
    val FIELDTOMATCH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("FieldToMatch"))
    val POSITIONALCONSTRAINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PositionalConstraint"))
    val TARGETSTRING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("TargetString"))
    val TEXTTRANSFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TextTransformation"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FIELDTOMATCH_DESCRIPTOR)
        field(POSITIONALCONSTRAINT_DESCRIPTOR)
        field(TARGETSTRING_DESCRIPTOR)
        field(TEXTTRANSFORMATION_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The nested FieldToMatch is written by its own serializer, passed as a function
        // reference.
        input.fieldToMatch?.let { field(FIELDTOMATCH_DESCRIPTOR, it, ::serializeFieldToMatchDocument) }
        input.positionalConstraint?.let { field(POSITIONALCONSTRAINT_DESCRIPTOR, it.value) }
        // The raw bytes are Base64-encoded, so the bytes of "abc" are written as "YWJj". The
        // deserializer decodes the same way.
        input.targetString?.let { field(TARGETSTRING_DESCRIPTOR, Base64.getEncoder().encodeToString(it)) }
        // Any null property is omitted, so the output holds only the fields that were set.
        input.textTransformation?.let { field(TEXTTRANSFORMATION_DESCRIPTOR, it.value) }
    }
}
