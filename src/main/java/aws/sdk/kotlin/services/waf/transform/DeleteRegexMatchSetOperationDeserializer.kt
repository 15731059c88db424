/*
 * Turns the HTTP response of a DeleteRegexMatchSet call into either a response object or a thrown
 * exception. deserialize sends any non-success status to throwDeleteRegexMatchSetError, which
 * never returns. Otherwise it reads the whole body and passes it to
 * deserializeDeleteRegexMatchSetOperationBody, which fills a builder. The error path reads the
 * body once and gives a response rewrapped with those bytes to the exception deserializer chosen
 * by error code.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.DeleteRegexMatchSetResponse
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

internal class DeleteRegexMatchSetOperationDeserializer : HttpDeserialize<DeleteRegexMatchSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteRegexMatchSetResponse {
        // Because the error function returns Nothing, none of the lines below run for a failed
        // status.
        if (!response.status.isSuccess()) throwDeleteRegexMatchSetError(context, response)

        val builder = DeleteRegexMatchSetResponse.Builder()
        val payload = response.body.readAll()
        // A null body leaves the builder empty, so changeToken stays unset instead of the call
        // failing.
        if (payload != null) {
            deserializeDeleteRegexMatchSetOperationBody(builder, payload)
        }

        return builder.build()
    }
}

internal suspend fun throwDeleteRegexMatchSetError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // readAll consumes the body stream, so the error deserializers below get this wrapped
    // response, which carries the bytes already read.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        throw WafException("Failed to parse response as 'awsJson1_1' error", ex).apply {
            setAseErrorMetadata(this, wrappedResponse, null)
        }
    }

    // The error code picks a specific exception type; any unrecognized code falls back to a
    // generic WafException that holds only the parsed message.
    val e = when (errorDetails.code) {
        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFNonEmptyEntityException" -> WafNonEmptyEntityExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFReferencedItemException" -> WafReferencedItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidAccountException" -> WafInvalidAccountExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }

    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeDeleteRegexMatchSetOperationBody(builder: DeleteRegexMatchSetResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null. For {"ChangeToken":"abc","Extra":1},
        // changeToken becomes "abc" and Extra is skipped, so unknown fields do not fail the parse.
        loop@while(true) {
            when(findNextFieldIndex()) {
                CHANGETOKEN_DESCRIPTOR.index -> builder.changeToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
