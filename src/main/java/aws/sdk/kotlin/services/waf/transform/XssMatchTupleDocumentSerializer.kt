/*
 * Writes an XssMatchTuple as a JSON object holding a nested FieldToMatch and a TextTransformation
 * string, and omits any property that is null. It uses the same two JSON names as
 * deserializeXssMatchTupleDocument, so a tuple written here reads back with the same fields.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.XssMatchTuple
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeXssMatchTupleDocument(serializer: Serializer, input: XssMatchTuple) {
    val FIELDTOMATCH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("FieldToMatch"))
    val TEXTTRANSFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TextTransformation"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FIELDTOMATCH_DESCRIPTOR)
        field(TEXTTRANSFORMATION_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.fieldToMatch?.let { field(FIELDTOMATCH_DESCRIPTOR, it, ::serializeFieldToMatchDocument) }
        // With TextTransformation.URL_DECODE this writes "TextTransformation":"URL_DECODE", which
        // is the text MatchSetTest finds stored after an update.
        input.textTransformation?.let { field(TEXTTRANSFORMATION_DESCRIPTOR, it.value) }
    }
}
