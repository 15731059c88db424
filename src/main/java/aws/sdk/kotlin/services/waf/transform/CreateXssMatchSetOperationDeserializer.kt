/*
 * Turns the HTTP response of the create-XSS-match-set call into either a CreateXssMatchSetResponse
 * or a thrown exception. The class checks the status code first. On failure it hands control to
 * throwCreateXssMatchSetError, which parses the error code and message and picks an exception
 * deserializer for that code. On success the body is read once and passed to
 * deserializeCreateXssMatchSetOperationBody, which fills a response builder from the JSON object.
 * Both paths read the whole body before doing anything else.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.CreateXssMatchSetResponse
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

internal suspend fun throwCreateXssMatchSetError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been read into payload, so the per-code deserializers below are given
    // wrappedResponse, which carries those same bytes.
    val wrappedResponse = response.withPayload(payload)

    // If the error body cannot be parsed, a generic WafException is thrown instead, with the parse
    // failure as its cause and metadata attached without error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val parseError = WafException("Failed to parse response as 'awsJson1_1' error", ex)
        parseError.setAseErrorMetadata(wrappedResponse, null)
        throw parseError
    }

    // Codes are matched as exact strings. Any code not listed, such as "ThrottlingException",
    // falls to the else branch and becomes a plain WafException carrying only the server's
    // message.
    val ex = when (errorDetails.code) {
        "WAFLimitsExceededException" -> WafLimitsExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFDisallowedNameException" -> WafDisallowedNameExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidParameterException" -> WafInvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidAccountException" -> WafInvalidAccountExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }
    
    // Metadata is attached to whichever exception was chosen, so specific and generic errors
    // expose the same response and error details.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)

    throw ex
}

/**
 * Descriptors are rebuilt on every call; the when below matches each key against a descriptor's
 * index within OBJ_DESCRIPTOR.
 */
internal fun deserializeCreateXssMatchSetOperationBody(builder: CreateXssMatchSetResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val XSSMATCHSET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("XssMatchSet"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
        field(XSSMATCHSET_DESCRIPTOR)
    }
    
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Field indices are read until findNextFieldIndex returns null at the end of the object.
        // Unknown keys are skipped, and fields missing from the JSON keep their builder defaults.
        while (true) {
            when (findNextFieldIndex()) {
                CHANGETOKEN_DESCRIPTOR.index -> builder.changeToken = deserializeString()
                // The nested XssMatchSet object is parsed by deserializeXssMatchSetDocument on the
                // same deserializer, continuing from the current position.
                XSSMATCHSET_DESCRIPTOR.index -> builder.xssMatchSet = deserializeXssMatchSetDocument(deserializer)
                null -> break
                else -> skipValue()
            }
        }
    }
}

internal class CreateXssMatchSetOperationDeserializer : HttpDeserialize<CreateXssMatchSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateXssMatchSetResponse {
        // The throw function returns Nothing, so a non-success status never reaches the builder
        // code.
        if (!response.status.isSuccess()) throwCreateXssMatchSetError(context, response)

        val builder = CreateXssMatchSetResponse.Builder()
        val payload = response.body.readAll()
        // With no body, the response is built with every field left unset.
        if (payload != null) {
            deserializeCreateXssMatchSetOperationBody(builder, payload)
        }
        return builder.build()
    }
}
