/*
 * Turns the HTTP response of the delete-byte-match-set call into either a
 * DeleteByteMatchSetResponse or a thrown exception. The class checks the status first. Failures go
 * to throwDeleteByteMatchSetError, which reads the body, parses the error code and maps it to a
 * service-specific exception. Successful bodies are parsed by
 * deserializeDeleteByteMatchSetOperationBody, which reads only ChangeToken. This error mapping
 * lists the nonexistent, referenced and non-empty item codes, which the create-XSS error function
 * does not.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.DeleteByteMatchSetResponse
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

class DeleteByteMatchSetOperationDeserializer : HttpDeserialize<DeleteByteMatchSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteByteMatchSetResponse {
        // throwDeleteByteMatchSetError always throws, so a non-success status never reaches the
        // builder.
        if (!response.status.isSuccess()) {
            throwDeleteByteMatchSetError(context, response)
        }
        
        val builder = DeleteByteMatchSetResponse.Builder()
        val payload = response.body.readAll()
        // A missing body yields a response whose changeToken is left unset.
        if (payload != null) {
            deserializeDeleteByteMatchSetOperationBody(builder, payload)
        }            

        return builder.build()
    }
}

/**
 * The body is read once, and the response is rewrapped with those bytes so each exception
 * deserializer can read the payload again.
 */
internal suspend fun throwDeleteByteMatchSetError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // The also block runs before the throw, so the parse-failure exception already carries
        // response metadata, with null error details, when it leaves.
        throw WafException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Each listed code gets its own exception type. Any other code, including one the parser could
    // not find, becomes a generic WafException with the server message.
    val ex = when (errorDetails.code) {
        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidAccountException" -> WafInvalidAccountExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFReferencedItemException" -> WafReferencedItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFNonEmptyEntityException" -> WafNonEmptyEntityExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }

    // Metadata is attached after the exception is chosen, so both specific and generic exceptions
    // carry the same error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeDeleteByteMatchSetOperationBody(builder: DeleteByteMatchSetResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The label makes the while loop the explicit target of the break on null, which ends
        // reading at the end of the JSON object.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Only ChangeToken is kept; every other key is skipped with skipValue.
                CHANGETOKEN_DESCRIPTOR.index -> builder.changeToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
