/*
 * Reads a RegexMatchTuple from a JSON object by matching each key to a descriptor index and
 * storing the value on a builder, in whatever order the keys arrive. The builder is built once the
 * object ends. FieldToMatch is parsed by deserializeFieldToMatchDocument on the same deserializer.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.RegexMatchTuple
import aws.sdk.kotlin.services.waf.model.TextTransformation
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeRegexMatchTupleDocument(deserializer: Deserializer): RegexMatchTuple {
    val builder = RegexMatchTuple.Builder()

	val FIELDTOMATCH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("FieldToMatch"))
	val REGEXPATTERNSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RegexPatternSetId"))
	val TEXTTRANSFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TextTransformation"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
		field(FIELDTOMATCH_DESCRIPTOR)
		field(REGEXPATTERNSETID_DESCRIPTOR)
		field(TEXTTRANSFORMATION_DESCRIPTOR)
	}
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
		// The loop's only exit is findNextFieldIndex returning null, which happens when the object
		// has no more keys. Any unrecognised key has its value skipped with skipValue, so the
		// stream stays positioned at the next key.
		loop@while (true) {
            when(findNextFieldIndex()) {
				FIELDTOMATCH_DESCRIPTOR.index -> builder.fieldToMatch = deserializeFieldToMatchDocument(deserializer)
				REGEXPATTERNSETID_DESCRIPTOR.index -> builder.regexPatternSetId = deserializeString()
				TEXTTRANSFORMATION_DESCRIPTOR.index -> builder.textTransformation = TextTransformation.fromValue(deserializeString())
				null -> break@loop
				else -> skipValue()
            }
		}
	}
    // A key missing from the input leaves its builder property unassigned.
    return builder.build()
}
