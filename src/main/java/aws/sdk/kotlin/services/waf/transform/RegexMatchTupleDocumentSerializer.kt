/*
 * Writes a RegexMatchTuple as a JSON object, the counterpart of
 * deserializeRegexMatchTupleDocument. FieldToMatch goes to serializeFieldToMatchDocument as a
 * nested object, TextTransformation is written as its enum string and RegexPatternSetId as a plain
 * string. Null properties are omitted.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.RegexMatchTuple
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeRegexMatchTupleDocument(
    serializer: Serializer,
    input: RegexMatchTuple
) {
    val FIELDTOMATCH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("FieldToMatch"))
    val REGEXPATTERNSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RegexPatternSetId"))
    val TEXTTRANSFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TextTransformation"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FIELDTOMATCH_DESCRIPTOR)
        field(REGEXPATTERNSETID_DESCRIPTOR)
        field(TEXTTRANSFORMATION_DESCRIPTOR)
    }

	// Keys are written in a different order from the descriptor list, and the output follows the
	// order of these calls. The matching reader's loop accepts keys in any order, so this does not
	// affect parsing.
	serializer.serializeStruct(OBJ_DESCRIPTOR) {
		input.fieldToMatch?.let {
				field(FIELDTOMATCH_DESCRIPTOR, it, ::serializeFieldToMatchDocument)
		}
		input.textTransformation?.let {
				field(TEXTTRANSFORMATION_DESCRIPTOR, it.value)
		}
		input.regexPatternSetId?.let {
				field(REGEXPATTERNSETID_DESCRIPTOR, it)
		}
	}
}
