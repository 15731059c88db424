/*
 * Maps the HTTP response of the delete-logging-configuration call to a
 * DeleteLoggingConfigurationResponse, or throws. On success the body is never read, and an empty
 * builder is built. Otherwise throwDeleteLoggingConfigurationError parses the error code and
 * message, maps three codes to typed exceptions, attaches metadata and throws.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.DeleteLoggingConfigurationResponse
import aws.sdk.kotlin.services.waf.model.WafException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class DeleteLoggingConfigurationOperationDeserializer : HttpDeserialize<DeleteLoggingConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteLoggingConfigurationResponse {
        if (!response.status.isSuccess()) throwDeleteLoggingConfigurationError(context, response)

        // No response fields are parsed here, so a success body has no effect on the result,
        // whatever it holds.
        val builder = DeleteLoggingConfigurationResponse.Builder()
        return builder.build()
    }
}

internal suspend fun throwDeleteLoggingConfigurationError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The bytes are read once and carried in wrappedResponse for the typed deserializers and the
    // metadata step.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If parsing fails, the thrown WafException carries the parse error as its cause and
        // metadata without details.
        throw WafException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Only WAFInternalErrorException, WAFNonexistentItemException and WAFStaleDataException get
    // typed exceptions. WAFInvalidAccountException, which is typed in other operations, falls to
    // the plain WafException here.
    val ex = when (errorDetails.code) {
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
