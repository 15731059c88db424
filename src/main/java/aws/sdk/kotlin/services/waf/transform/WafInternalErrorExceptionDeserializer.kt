/*
 * Turns an HTTP error response into a WafInternalErrorException. The class drains the body, and if
 * any bytes were returned it hands them with a new builder to
 * deserializeWafInternalErrorExceptionError. That function parses the JSON object and sets just
 * the message, after which the class builds the exception.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.WafInternalErrorException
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

internal class WafInternalErrorExceptionDeserializer : HttpDeserialize<WafInternalErrorException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): WafInternalErrorException {
        val builder = WafInternalErrorException.Builder()
        val payload = response.body.readAll()
        if (payload != null) {
            deserializeWafInternalErrorExceptionError(builder, payload)
        }
        return builder.build()
    }
}

/**
 * Fills the builder in place and returns nothing, so the caller has to build afterwards. Nothing
 * here catches parser errors, so they propagate out of deserialize.
 */
internal fun deserializeWafInternalErrorExceptionError(builder: WafInternalErrorException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Unknown keys have to be consumed with skipValue; otherwise the reader would still be
            // sitting on their value when findNextFieldIndex is next called.
            when (findNextFieldIndex()) {
                // If "message" appears twice, the later value overwrites the earlier one.
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
