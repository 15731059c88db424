/*
 * Reads an IP set descriptor object into an IpSetDescriptor. Type is converted from its string
 * with IpSetDescriptorType.fromValue, and Value is kept as a plain string. Any other key is
 * skipped.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.IpSetDescriptor
import aws.sdk.kotlin.services.waf.model.IpSetDescriptorType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeIpSetDescriptorDocument(deserializer: Deserializer): IpSetDescriptor {
    val builder = IpSetDescriptor.Builder()
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Value"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TYPE_DESCRIPTOR)
        field(VALUE_DESCRIPTOR)
    }

    // The loop ends when findNextFieldIndex returns null, after every key has been read or
    // skipped.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Only Type goes through fromValue. Value is stored exactly as the string that was
                // received.
                TYPE_DESCRIPTOR.index -> builder.type = IpSetDescriptorType.fromValue(deserializeString())
                VALUE_DESCRIPTOR.index -> builder.value = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // A missing Type or Value leaves the matching builder property unset.
    return builder.build()
}
