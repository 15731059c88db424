/*
 * Turns the HTTP reply to an UpdateRegexMatchSet call into an UpdateRegexMatchSetResponse, or
 * throws a WafException. The operation deserializer checks the status first. On failure it hands
 * off to throwUpdateRegexMatchSetError, which reads the body once, gets the error code and picks a
 * matching exception deserializer. On success it reads the body and lets
 * deserializeUpdateRegexMatchSetOperationBody fill the builder, whose only field here is
 * ChangeToken.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.UpdateRegexMatchSetResponse
import aws.sdk.kotlin.services.waf.model.WafException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwUpdateRegexMatchSetError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // Passes on the bytes already read, so the exception deserializers below work from this
    // payload instead of reading the body again.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, the thrown exception keeps the parse failure as its
        // cause and gets metadata with null error details.
        throw WafException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // The code is matched exactly. Any code not listed, such as a new service error, becomes a
    // plain WafException that carries the parsed message.
    val e: WafException = when (errorDetails.code) {
        "WAFNonexistentContainerException" -> WafNonexistentContainerExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFLimitsExceededException" -> WafLimitsExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFDisallowedNameException" -> WafDisallowedNameExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidOperationException" -> WafInvalidOperationExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidAccountException" -> WafInvalidAccountExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }
    // Request metadata is attached after the typed exception is built, so every branch, including
    // the fallback, carries it.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

/**
 * Fills the caller's builder in place and returns nothing, so fields absent from the JSON keep
 * their builder defaults.
 */
internal fun deserializeUpdateRegexMatchSetOperationBody(builder: UpdateRegexMatchSetResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null at the end of the object.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Unknown JSON keys fall to skipValue, so extra fields are ignored instead of
                // failing.
                CHANGETOKEN_DESCRIPTOR.index -> builder.changeToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal class UpdateRegexMatchSetOperationDeserializer : HttpDeserialize<UpdateRegexMatchSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateRegexMatchSetResponse {
        // throwUpdateRegexMatchSetError returns Nothing, so a non-success status never reaches the
        // builder.
        if (!response.status.isSuccess()) throwUpdateRegexMatchSetError(context, response)

        val builder = UpdateRegexMatchSetResponse.Builder()
        val payload = response.body.readAll()
        // When readAll gives null, the response is built with changeToken left unset.
        if (payload != null) {
            deserializeUpdateRegexMatchSetOperationBody(builder, payload)
        }
        return builder.build()
    }
}
