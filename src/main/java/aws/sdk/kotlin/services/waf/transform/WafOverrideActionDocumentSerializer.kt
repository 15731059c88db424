/*
 * Writes a WafOverrideAction as a JSON object whose single possible member is "Type", using the
 * string value of the action type.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.WafOverrideAction
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeWafOverrideActionDocument(serializer: Serializer, input: WafOverrideAction) {
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TYPE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When type is null the Type key is left out entirely, so the result is an empty object;
        // otherwise the enum's value string is written.
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
    }
}
