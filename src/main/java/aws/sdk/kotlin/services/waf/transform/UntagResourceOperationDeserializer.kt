/*
 * Turns the HTTP response of an untag call into an UntagResourceResponse or a thrown exception. On
 * success the body is not read and an empty response is built; on any other status
 * throwUntagResourceError reads the body, looks up the error code and throws the matching WAF
 * exception type.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.UntagResourceResponse
import aws.sdk.kotlin.services.waf.model.WafException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class UntagResourceOperationDeserializer : HttpDeserialize<UntagResourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UntagResourceResponse {
        // throwUntagResourceError returns Nothing, so on a non-success status this call never
        // falls through to the builder.
        if (!response.status.isSuccess()) throwUntagResourceError(context, response)

        val builder = UntagResourceResponse.Builder()
        return builder.build()
    }
}

internal suspend fun throwUntagResourceError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has been read into payload here, so the per-code deserializers below are given
    // wrappedResponse, which carries those same bytes.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed at all, a plain WafException is thrown with the parse
        // failure as its cause and null error details in its metadata.
        throw WafException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // A code not listed, including a null one, gives a generic WafException with the service's
    // message; metadata is attached before the throw either way.
    val ex = when (errorDetails.code) {
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidParameterException" -> WafInvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFBadRequestException" -> WafBadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFTagOperationException" -> WafTagOperationExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFTagOperationInternalErrorException" -> WafTagOperationInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
