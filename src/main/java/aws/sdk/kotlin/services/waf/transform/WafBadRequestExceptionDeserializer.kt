/*
 * Builds a WafBadRequestException from an HTTP error response. deserialize reads the whole body as
 * bytes and hands them to deserializeWafBadRequestExceptionError, which fills the shared builder
 * in place; deserialize then builds the exception, so the builder has to be filled before build is
 * called. Only the lowercase "message" key is read, and other keys are skipped.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.WafBadRequestException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public class WafBadRequestExceptionDeserializer : HttpDeserialize<WafBadRequestException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): WafBadRequestException {
        val builder = WafBadRequestException.Builder()
        val payload = response.body.readAll()
        // When readAll yields null, no parsing is done and the exception is built with no message
        // set.
        if (payload != null) {
            deserializeWafBadRequestExceptionError(builder, payload)
        }
        return builder.build()
    }
}

/**
 * Changes the caller's builder instead of returning a value, so the caller decides when to build.
 */
internal fun deserializeWafBadRequestExceptionError(builder: WafBadRequestException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
            
            val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(MESSAGE_DESCRIPTOR)
        }
        
        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
                loop@ while (true) {
                    when (findNextFieldIndex()) {
                        MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                        null -> break@loop
                        else -> skipValue()
                    }
                }
            }
    }
