/*
 * Writes one IP set update as a JSON object with an Action string and a nested IPSetDescriptor
 * object, and leaves out either one when null. serializeIpSetDescriptorDocument writes the nested
 * object.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.IpSetUpdate
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeIpSetUpdateDocument(serializer: Serializer, input: IpSetUpdate) {
    val ACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Action"))
    // The descriptor is registered as Struct because its value is a nested object, not a string.
    val IPSETDESCRIPTOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("IPSetDescriptor"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTION_DESCRIPTOR)
        field(IPSETDESCRIPTOR_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The action enum is written through its value string.
        input.action?.let { field(ACTION_DESCRIPTOR, it.value) }
        // The function reference lets the nested descriptor be written as an object inside this
        // one.
        input.ipSetDescriptor?.let { field(IPSETDESCRIPTOR_DESCRIPTOR, it, ::serializeIpSetDescriptorDocument) }
    }
}
