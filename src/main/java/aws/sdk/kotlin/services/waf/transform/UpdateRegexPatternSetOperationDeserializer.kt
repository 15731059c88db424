/*
 * Turns the HTTP response of the WAF UpdateRegexPatternSet call into either an
 * UpdateRegexPatternSetResponse or a thrown exception. UpdateRegexPatternSetOperationDeserializer
 * checks the status first. A failing status goes to throwUpdateRegexPatternSetError, which never
 * returns. For a successful status, the body is read once and handed to
 * deserializeUpdateRegexPatternSetOperationBody, which fills a response builder.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.UpdateRegexPatternSetResponse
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

/**
 * Declared to return Nothing, so a caller can treat the call as the end of its control flow, and
 * every path here ends in a throw.
 */
internal suspend fun throwUpdateRegexPatternSetError(context: ExecutionContext, response: HttpResponse): Nothing  {
    val payload = response.body.readAll()
    // The body stream has just been consumed, so the bytes already read are attached to a copy of
    // the response that the per-code deserializers and the metadata helper can read again.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed at all, a generic WafException is still thrown, with
        // the response metadata attached and no error details.
        val exception = WafException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(exception, wrappedResponse, null)
        throw exception
    }

    // Picks the exception type from the parsed error code, and any code not listed falls back to a
    // plain WafException carrying the parsed message.
    val exception = when (errorDetails.code) {
        "WAFNonexistentContainerException" -> WafNonexistentContainerExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFLimitsExceededException" -> WafLimitsExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidRegexPatternException" -> WafInvalidRegexPatternExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidOperationException" -> WafInvalidOperationExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidAccountException" -> WafInvalidAccountExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }

    // Metadata is attached after construction, so typed and fallback exceptions alike carry the
    // response's metadata and the parsed error details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeUpdateRegexPatternSetOperationBody(builder: UpdateRegexPatternSetResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ChangeTokenDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(ChangeTokenDescriptor)
    }
    deserializer.deserializeStruct(objDescriptor) {
        // Reads fields until findNextFieldIndex returns null at the end of the object and skips
        // unknown fields. For example, a body of {"ChangeToken":"t1","Extra":1} sets only
        // changeToken.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ChangeTokenDescriptor.index -> builder.changeToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal class UpdateRegexPatternSetOperationDeserializer : HttpDeserialize<UpdateRegexPatternSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateRegexPatternSetResponse {
        // A non-success status never reaches the builder, because the error helper always throws.
        if (!response.status.isSuccess()) throwUpdateRegexPatternSetError(context, response)

        val builder = UpdateRegexPatternSetResponse.Builder()
        val payload = response.body.readAll()
        // A null payload leaves the builder untouched, so build() returns a response with nothing
        // set from the body.
        if (payload != null) {
            deserializeUpdateRegexPatternSetOperationBody(builder, payload)
        }
        return builder.build()
    }
}
