/*
 * Reads one JSON object into an XssMatchTuple. FieldToMatch is read as a nested object, and
 * TextTransformation as a string mapped onto its enum. deserializeXssMatchSetDocument calls this
 * once per non-null element of XssMatchTuples. Unknown keys are skipped, and absent ones leave
 * their property unset.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.TextTransformation
import aws.sdk.kotlin.services.waf.model.XssMatchTuple
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeXssMatchTupleDocument(deserializer: Deserializer): XssMatchTuple {
    val builder = XssMatchTuple.Builder()
    val FIELDTOMATCH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("FieldToMatch"))
    val TEXTTRANSFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TextTransformation"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FIELDTOMATCH_DESCRIPTOR)
        field(TEXTTRANSFORMATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested reader shares this deserializer and consumes the whole FieldToMatch
                // object before the loop asks for the next key.
                FIELDTOMATCH_DESCRIPTOR.index -> builder.fieldToMatch = deserializeFieldToMatchDocument(deserializer)
                // fromValue turns a wire string such as "URL_DECODE" into the matching enum
                // constant.
                TEXTTRANSFORMATION_DESCRIPTOR.index -> builder.textTransformation = TextTransformation.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
