/*
 * Turns the HTTP response of a CreateSizeConstraintSet call into either a
 * CreateSizeConstraintSetResponse or a thrown WafException. The deserializer class checks the
 * status first. A non-success status goes to throwCreateSizeConstraintSetError, which reads the
 * error code from the JSON body and picks a matching exception deserializer. A success status has
 * its body read into a builder by deserializeCreateSizeConstraintSetOperationBody.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.CreateSizeConstraintSetResponse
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

internal suspend fun throwCreateSizeConstraintSetError(context: ExecutionContext, response: HttpResponse): Nothing  {
    // The body is read once here, and withPayload re-attaches the bytes so each exception
    // deserializer below can read them again.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val aseErrorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (e: Exception) {
        // If the error body cannot be parsed, a generic WafException is thrown instead, carrying
        // the response but no parsed error details.
        throw WafException("Failed to parse response as 'awsJson1_1' error", e)
            .apply {
                setAseErrorMetadata(wrappedResponse, null)
            }
    }

    // Codes are matched as exact strings. Any unknown code, for example "SomeNewError", falls back
    // to a base WafException with the parsed message.
    val mappedException: WafException = when (aseErrorDetails.code) {
        "WAFLimitsExceededException" -> WafLimitsExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFDisallowedNameException" -> WafDisallowedNameExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidParameterException" -> WafInvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidAccountException" -> WafInvalidAccountExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(aseErrorDetails.message)
    }

    // Attaches the response and parsed details before throwing. The function never returns
    // normally, as its Nothing return type requires.
    throw mappedException.apply { setAseErrorMetadata(wrappedResponse, aseErrorDetails) }
}

internal fun deserializeCreateSizeConstraintSetOperationBody(builder: CreateSizeConstraintSetResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val SIZECONSTRAINTSET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("SizeConstraintSet"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
        field(SIZECONSTRAINTSET_DESCRIPTOR)
    }
    // Fields may arrive in any order. Unknown fields are skipped with skipValue, and a null index
    // means the object has ended.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CHANGETOKEN_DESCRIPTOR.index -> builder.changeToken = deserializeString()
                // The nested SizeConstraintSet object is read by its own document deserializer,
                // using the same JsonDeserializer.
                SIZECONSTRAINTSET_DESCRIPTOR.index -> builder.sizeConstraintSet = deserializeSizeConstraintSetDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal class CreateSizeConstraintSetOperationDeserializer : HttpDeserialize<CreateSizeConstraintSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateSizeConstraintSetResponse {
        // Non-success statuses never reach the builder, because the error path always throws.
        if (!response.status.isSuccess()) throwCreateSizeConstraintSetError(context, response)

        val builder = CreateSizeConstraintSetResponse.Builder()
        val payload = response.body.readAll()
        // With no payload, the builder is built with every field left unset.
        if (payload != null) {
            deserializeCreateSizeConstraintSetOperationBody(builder, payload)
        }
        return builder.build()
    }
}
