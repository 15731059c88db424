/*
 * Turns the HTTP response of a DeleteSqlInjectionMatchSet call into either a
 * DeleteSqlInjectionMatchSetResponse or a thrown exception. The class checks the status first. A
 * non-success status goes to the throw function, which parses the error code from the body and
 * maps it to a WAF-specific exception. A success body goes to the body function, which reads only
 * ChangeToken into the response builder.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.DeleteSqlInjectionMatchSetResponse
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

internal class DeleteSqlInjectionMatchSetOperationDeserializer : HttpDeserialize<DeleteSqlInjectionMatchSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteSqlInjectionMatchSetResponse {
        if (!response.status.isSuccess()) {
            // throwDeleteSqlInjectionMatchSetError returns Nothing, so the code below runs only
            // for success statuses.
            throwDeleteSqlInjectionMatchSetError(context, response) 
        }
        
        val builder = DeleteSqlInjectionMatchSetResponse.Builder()
        
        val payload = response.body.readAll()
        // When readAll yields null, nothing is deserialized and the response is built with
        // changeToken unset.
        if (payload != null) {
            deserializeDeleteSqlInjectionMatchSetOperationBody(builder, payload)
        }
        
        return builder.build()
    }
}

internal suspend fun throwDeleteSqlInjectionMatchSetError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been read here, so the wrapped response carries those bytes for the
    // per-code exception deserializers and the error metadata.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val baseException = WafException("Failed to parse response as 'awsJson1_1' error", ex)
        baseException.setAseErrorMetadata(wrappedResponse, errorDetails = null)
        throw baseException
    }
    
    // The code is matched exactly: for example, "WAFStaleDataException" goes to the stale-data
    // deserializer. Any unlisted or null code falls back to a plain WafException that carries the
    // parsed message.
    val ex = when (errorDetails.code) {
        
        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)
        
        "WAFNonEmptyEntityException" -> WafNonEmptyEntityExceptionDeserializer().deserialize(context, wrappedResponse)
        
        "WAFReferencedItemException" -> WafReferencedItemExceptionDeserializer().deserialize(context, wrappedResponse)
        
        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        
        "WAFInvalidAccountException" -> WafInvalidAccountExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }
    // Metadata from the response and the parsed error details is attached to both the mapped
    // exceptions and the fallback.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeDeleteSqlInjectionMatchSetOperationBody(builder: DeleteSqlInjectionMatchSetResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    
        val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(CHANGETOKEN_DESCRIPTOR)
        }
            
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            // Fields are read in whatever order they appear until findNextFieldIndex returns null
            // at the end of the object. Keys not listed in OBJ_DESCRIPTOR are passed over with
            // skipValue rather than causing a failure.
            loop@while (true) {
                when (findNextFieldIndex()) {
                            CHANGETOKEN_DESCRIPTOR.index -> builder.changeToken = deserializeString()
                            null -> break@loop
                            else -> skipValue()
                        }
            }
        }
}
