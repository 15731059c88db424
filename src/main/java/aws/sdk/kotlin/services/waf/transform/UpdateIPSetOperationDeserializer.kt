/*
 * Reads the HTTP response of the UpdateIPSet call into an UpdateIpSetResponse, or throws a WAF
 * exception built from the error body. deserialize checks the status first. A non-success status
 * goes to throwUpdateIpSetError, which never returns. Otherwise the body goes to
 * deserializeUpdateIPSetOperationBody, which fills only the change token on the builder. The error
 * path reads the body once and wraps it with withPayload, then passes that wrapped response to
 * whichever exception deserializer the error code selects.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.UpdateIpSetResponse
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

public class UpdateIPSetOperationDeserializer : HttpDeserialize<UpdateIpSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateIpSetResponse {
        // The Nothing return type means this call always throws, so the builder code below runs
        // only for success statuses.
        if (!response.status.isSuccess()) throwUpdateIpSetError(context, response)

        val builder = UpdateIpSetResponse.Builder()
        // When readAll yields null, the builder is built with no fields set, which leaves
        // changeToken null.
        response.body.readAll()?.let { deserializeUpdateIPSetOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwUpdateIpSetError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, a generic WafException is thrown with the parse
        // failure as its cause and metadata attached, but with no error details.
        throw WafException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // The error code picks a specific exception deserializer; a code not listed here falls back to
    // a WafException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidAccountException" -> WafInvalidAccountExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidOperationException" -> WafInvalidOperationExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidParameterException" -> WafInvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFNonexistentContainerException" -> WafNonexistentContainerExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFReferencedItemException" -> WafReferencedItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFLimitsExceededException" -> WafLimitsExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }

    // Every mapped exception, including the fallback, gets the response metadata and parsed error
    // details before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeUpdateIPSetOperationBody(builder: UpdateIpSetResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read until findNextFieldIndex returns null at the end of the object. Unknown
        // keys are skipped with skipValue, so extra fields in the response do not make parsing
        // fail.
        loop@while (true) {
            when (findNextFieldIndex()) {
                CHANGETOKEN_DESCRIPTOR.index -> builder.changeToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
