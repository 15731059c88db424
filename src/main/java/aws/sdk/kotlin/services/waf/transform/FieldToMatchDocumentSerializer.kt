/*
 * Writes a FieldToMatch as a JSON object with Type and Data string keys, sending the enum's value
 * string rather than the enum itself.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.FieldToMatch
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeFieldToMatchDocument(serializer: Serializer, input: FieldToMatch) {
    val DATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Data"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATA_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Type is written before Data, the reverse of the descriptor order, and each key is left
        // out when its property is null.
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
        input.data?.let { field(DATA_DESCRIPTOR, it) }
    }
}
