/*
 * Builds a FieldToMatch from one JSON object: the Data key is kept as a raw string, while the Type
 * key's string is turned into a MatchFieldType through fromValue. Unknown keys are skipped, and
 * absent keys leave the matching builder fields unset.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.FieldToMatch
import aws.sdk.kotlin.services.waf.model.MatchFieldType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeFieldToMatchDocument(deserializer: Deserializer): FieldToMatch {
    val builder = FieldToMatch.Builder()
    val DATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Data"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATA_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when(findNextFieldIndex()) {
                DATA_DESCRIPTOR.index -> builder.data = deserializeString()
                // Type travels as a JSON string, so it is read as a plain string first and
                // converted to the enum only after the read.
                TYPE_DESCRIPTOR.index -> builder.type = MatchFieldType.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
