/*
 * Reads an IP set summary object, which holds only IPSetId and Name, into an IpSetSummary. It
 * reads no descriptor list, and any other key is skipped.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.IpSetSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeIpSetSummaryDocument(deserializer: Deserializer): IpSetSummary {
    val builder = IpSetSummary.Builder()
    val IPSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IPSetId"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    // Only these two keys are registered. A key such as "IPSetDescriptors" in the input would get
    // no matching index and would be skipped.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IPSETID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop runs until findNextFieldIndex returns null, so keys in any order are handled.
        loop@while (true) {
            when (findNextFieldIndex()) {
                IPSETID_DESCRIPTOR.index -> builder.ipSetId = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
