/*
 * Converts an HTTP response for the UpdateByteMatchSet operation into either an
 * UpdateByteMatchSetResponse or a thrown WAF exception. The deserialize method checks the status
 * first. Failures go to throwUpdateByteMatchSetError, which parses the error code and passes the
 * response to a matching exception deserializer. Successful bodies go to
 * deserializeUpdateByteMatchSetOperationBody, which fills the builder from JSON.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.UpdateByteMatchSetResponse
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

class UpdateByteMatchSetOperationDeserializer : HttpDeserialize<UpdateByteMatchSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateByteMatchSetResponse {
        // The error function returns Nothing, so the builder code below runs only for successful
        // statuses.
        if (!response.status.isSuccess()) throwUpdateByteMatchSetError(context, response)

        val builder = UpdateByteMatchSetResponse.Builder()
        // If readAll yields null, the response is built with changeToken left unset.
        response.body.readAll()?.let { deserializeUpdateByteMatchSetOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwUpdateByteMatchSetError(context: ExecutionContext, response: HttpResponse) : Nothing {
    val payload = response.body.readAll()
    // The body is read once here, and wrappedResponse carries that payload so the exception
    // deserializers can read it again.
    val wrappedResponse = response.withPayload(payload)
    // If the error envelope cannot be parsed, a plain WafException wraps the cause and gets
    // metadata without error details.
    val errorDetails = try { RestJsonErrorDeserializer.deserialize(response.headers, payload) } catch (ex: Exception) {
        throw WafException("Failed to parse response as 'awsJson1_1' error", ex)
            .also { setAseErrorMetadata(it, wrappedResponse, null) }
    }

    // An unrecognised code falls back to a base WafException with the server's message, and every
    // branch gets error metadata attached before it is thrown.
    throw when (errorDetails.code) {
        "WAFNonexistentContainerException" -> WafNonexistentContainerExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFLimitsExceededException" -> WafLimitsExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidOperationException" -> WafInvalidOperationExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidParameterException" -> WafInvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidAccountException" -> WafInvalidAccountExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }.also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
}

internal fun deserializeUpdateByteMatchSetOperationBody(builder: UpdateByteMatchSetResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    
    field(CHANGETOKEN_DESCRIPTOR)
    
    }
    
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop reads fields until findNextFieldIndex returns null, and unknown keys are
        // skipped. For example, {"ChangeToken":"abc","Other":1} sets changeToken to "abc" and
        // skips Other.
        loop@while(true) {
            when(findNextFieldIndex()) {
	            
                CHANGETOKEN_DESCRIPTOR.index -> builder.changeToken = deserializeString()
            
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    
}
