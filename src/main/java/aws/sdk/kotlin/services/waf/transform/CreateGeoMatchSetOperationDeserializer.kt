/*
 * Turns the HTTP response of the create-geo-match-set call into a response object. A success
 * status parses the JSON body for the change token and the geo match set. Any other status reads
 * the body as a JSON error, maps its code to a specific service exception or a generic
 * WafException, attaches error metadata and throws.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.CreateGeoMatchSetResponse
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

internal class CreateGeoMatchSetOperationDeserializer : HttpDeserialize<CreateGeoMatchSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateGeoMatchSetResponse {
        // throwCreateGeoMatchSetError returns Nothing, so for a non-success status control never
        // reaches the body parsing below.
        if (!response.status.isSuccess()) throwCreateGeoMatchSetError(context, response)

        val builder = CreateGeoMatchSetResponse.Builder()
        // A null payload skips parsing, and the built response then has null fields.
        val payload = response.body.readAll()
        if (payload != null) {
            deserializeCreateGeoMatchSetOperationBody(builder, payload)
        }
        return builder.build()
    }
}

/**
 * Always throws. It first parses the error code and message from the headers and body, then
 * selects an exception.
 */
internal suspend fun throwCreateGeoMatchSetError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body bytes have already been read here, so the exception deserializers below receive a
    // response carrying those same bytes.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // An error body that cannot be parsed still produces a WafException, with the parse
        // failure as its cause and metadata attached but no error details.
        throw WafException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // A known code such as "WAFLimitsExceededException" picks its dedicated deserializer. Any
    // other code, including one for an exception type not listed, falls back to a generic
    // WafException with the parsed message.
    val ex = when (errorDetails.code) {
        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidAccountException" -> WafInvalidAccountExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFDisallowedNameException" -> WafDisallowedNameExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidParameterException" -> WafInvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFLimitsExceededException" -> WafLimitsExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }

    // Metadata is attached after the choice, so both the specific and the fallback exceptions
    // carry the response and the parsed error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fills the builder from the success JSON body. ChangeToken is read as a string, and GeoMatchSet
 * is handed to the shared geo match set deserializer on the same deserializer.
 */
internal fun deserializeCreateGeoMatchSetOperationBody(builder: CreateGeoMatchSetResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val GEOMATCHSET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("GeoMatchSet"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
        field(GEOMATCHSET_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields in any order until findNextFieldIndex returns null. Unknown keys are
        // skipped so that they do not fail the response.
        loop@while (true) {
            when (findNextFieldIndex()) {
                CHANGETOKEN_DESCRIPTOR.index -> builder.changeToken = deserializeString()
                GEOMATCHSET_DESCRIPTOR.index -> builder.geoMatchSet = deserializeGeoMatchSetDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
