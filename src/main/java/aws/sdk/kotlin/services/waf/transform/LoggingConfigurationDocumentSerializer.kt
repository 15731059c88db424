/*
 * Writes a LoggingConfiguration as JSON, in the same key layout that
 * deserializeLoggingConfigurationDocument reads. serializePutLoggingConfigurationOperationBody
 * calls it for its nested object. Both lists are written one element at a time. A null list is
 * left out, while an empty list is written as an empty array.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.LoggingConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeLoggingConfigurationDocument(serializer: Serializer, input: LoggingConfiguration) {
    val LOGDESTINATIONCONFIGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("LogDestinationConfigs"))
    val REDACTEDFIELDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("RedactedFields"))
    val RESOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LOGDESTINATIONCONFIGS_DESCRIPTOR)
        field(REDACTEDFIELDS_DESCRIPTOR)
        field(RESOURCEARN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.logDestinationConfigs?.let {
            // Each destination config goes into the array as a plain string.
            listField(LOGDESTINATIONCONFIGS_DESCRIPTOR) {
                for (el0 in it) {
                    serializeString(el0)
                }
            }
        }
        input.redactedFields?.let {
            listField(REDACTEDFIELDS_DESCRIPTOR) {
                for (el0 in it) {
                    // asSdkSerializable wraps each element together with
                    // serializeFieldToMatchDocument, so every redacted field is written as an
                    // object inside the array.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeFieldToMatchDocument))
                }
            }
        }
        // ResourceArn is written last and left out when null.
        input.resourceArn?.let { field(RESOURCEARN_DESCRIPTOR, it) }
    }
}
