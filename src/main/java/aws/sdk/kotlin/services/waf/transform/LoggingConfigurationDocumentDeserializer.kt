/*
 * Reads a logging configuration object into a LoggingConfiguration. ResourceArn is a plain string.
 * LogDestinationConfigs is an array of strings read inline. RedactedFields is an array of objects,
 * each read by deserializeFieldToMatchDocument on the same deserializer. Unknown keys are skipped,
 * and missing keys leave the builder properties unset.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.FieldToMatch
import aws.sdk.kotlin.services.waf.model.LoggingConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeLoggingConfigurationDocument(deserializer: Deserializer): LoggingConfiguration {
    val builder = LoggingConfiguration.Builder()
    // The two list descriptors are registered as List kind. Their elements are read inside the
    // matching branches below.
    val LOGDESTINATIONCONFIGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("LogDestinationConfigs"))
    val REDACTEDFIELDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("RedactedFields"))
    val RESOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LOGDESTINATIONCONFIGS_DESCRIPTOR)
        field(REDACTEDFIELDS_DESCRIPTOR)
        field(RESOURCEARN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass handles one key. A null index ends the object.
        loop@while (true) {
            when (findNextFieldIndex()) {
                LOGDESTINATIONCONFIGS_DESCRIPTOR.index -> builder.logDestinationConfigs =
                    deserializer.deserializeList(LOGDESTINATIONCONFIGS_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // String elements are read directly. Null entries are consumed and
                            // dropped, so ["a", null, "b"] becomes ["a", "b"].
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                // Each list branch builds its own col0, so the two arrays never share a collection
                // even though the local names match.
                REDACTEDFIELDS_DESCRIPTOR.index -> builder.redactedFields =
                    deserializer.deserializeList(REDACTEDFIELDS_DESCRIPTOR) {
                        val col0 = mutableListOf<FieldToMatch>()
                        while (hasNextElement()) {
                            // Each non-null redacted field is read as a nested object. Null
                            // entries are skipped the same way as above.
                            val el0 = if (nextHasValue()) { deserializeFieldToMatchDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                RESOURCEARN_DESCRIPTOR.index -> builder.resourceArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // An empty array gives an empty list. An absent key leaves that property unset.
    return builder.build()
}
