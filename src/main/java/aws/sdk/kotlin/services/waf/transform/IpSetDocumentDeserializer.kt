/*
 * Reads an IP set object into an IpSet. IPSetId and Name are copied as strings. Each element of
 * IPSetDescriptors is read by deserializeIpSetDescriptorDocument on the same deserializer, so
 * nested objects are read from the current stream position. Unknown keys are skipped, and missing
 * keys leave the builder properties unset.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.IpSet
import aws.sdk.kotlin.services.waf.model.IpSetDescriptor
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeIpSetDocument(deserializer: Deserializer): IpSet {
    val builder = IpSet.Builder()
    // "IPSetDescriptors" and "IPSetId" keep the wire casing, which differs from the Kotlin
    // properties ipSetDescriptors and ipSetId.
    val IPSETDESCRIPTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("IPSetDescriptors"))
    val IPSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IPSetId"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IPSETDESCRIPTORS_DESCRIPTOR)
        field(IPSETID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                IPSETDESCRIPTORS_DESCRIPTOR.index -> builder.ipSetDescriptors =
                    deserializer.deserializeList(IPSETDESCRIPTORS_DESCRIPTOR) {
                        val col0 = mutableListOf<IpSetDescriptor>()
                        while (hasNextElement()) {
                            // Null array entries are dropped, so [d1, null] becomes a one-element
                            // list.
                            val el0 = if (nextHasValue()) { deserializeIpSetDescriptorDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                IPSETID_DESCRIPTOR.index -> builder.ipSetId = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // An empty IPSetDescriptors array sets an empty list. A missing key leaves the property unset.
    return builder.build()
}
