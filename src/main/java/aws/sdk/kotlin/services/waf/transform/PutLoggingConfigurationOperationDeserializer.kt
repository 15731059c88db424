/*
 * Turns the HTTP response of PutLoggingConfiguration into a response object or an exception.
 * deserialize checks the status first, and a failed status goes to
 * throwPutLoggingConfigurationError, which never returns. Otherwise the body bytes are read once
 * and, if present, the LoggingConfiguration field is filled through
 * deserializeLoggingConfigurationDocument. On the error path, the code and message are parsed,
 * known codes are mapped to typed exception deserializers, and response metadata is attached
 * before throwing.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.PutLoggingConfigurationResponse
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

public class PutLoggingConfigurationOperationDeserializer : HttpDeserialize<PutLoggingConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PutLoggingConfigurationResponse {
        // The error helper's return type is Nothing, so nothing below runs for a failed status.
        if (!response.status.isSuccess()) throwPutLoggingConfigurationError(context, response)

        val builder = PutLoggingConfigurationResponse.Builder()
        // If readAll yields null, no parsing happens and the builder is built with
        // loggingConfiguration unset.
        response.body.readAll()?.let { deserializePutLoggingConfigurationOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwPutLoggingConfigurationError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // wrappedResponse carries the bytes already read, so the per-code deserializers and
    // setAseErrorMetadata can read the payload again.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, a generic WafException wrapping the cause is thrown,
        // with null error details but with the response metadata still attached.
        val e = WafException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // Codes are matched as exact strings; any other code, including a null one, becomes a plain
    // WafException carrying the parsed message.
    val e = when(errorDetails.code) {
        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFServiceLinkedRoleErrorException" -> WafServiceLinkedRoleErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }

    // Metadata is set on whichever exception was chosen, typed or generic, before it is thrown.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

internal fun deserializePutLoggingConfigurationOperationBody(builder: PutLoggingConfigurationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val LOGGINGCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("LoggingConfiguration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LOGGINGCONFIGURATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested object is read in place by the shared Document deserializer on the
                // same deserializer, so the loop resumes at the next top-level key.
                LOGGINGCONFIGURATION_DESCRIPTOR.index -> builder.loggingConfiguration = deserializeLoggingConfigurationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
