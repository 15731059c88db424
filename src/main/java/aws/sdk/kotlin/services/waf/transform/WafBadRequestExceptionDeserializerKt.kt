package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.WafBadRequestException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeWafBadRequestExceptionError(builder: WafBadRequestException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
            
            // This key is lowercase "message", unlike the PascalCase keys used elsewhere, so it
            // must match exactly.
            val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(MESSAGE_DESCRIPTOR)
        }
        
        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
                // Unknown keys are skipped. If "message" is absent, the builder's message is left
                // as it was.
                loop@ while (true) {
                    when (findNextFieldIndex()) {
                        MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                        null -> break@loop
                        else -> skipValue()
                    }
                }
            }
    }
