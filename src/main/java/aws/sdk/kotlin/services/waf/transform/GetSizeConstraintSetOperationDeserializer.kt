/*
 * Turns the HTTP reply of the WAF GetSizeConstraintSet call into a GetSizeConstraintSetResponse or
 * a thrown exception. A success status reads the whole body and fills a response builder from its
 * JSON. Any other status goes to the error helper, which picks an exception type from the error
 * code and attaches error metadata before throwing.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.GetSizeConstraintSetResponse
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

internal class GetSizeConstraintSetOperationDeserializer : HttpDeserialize<GetSizeConstraintSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetSizeConstraintSetResponse {
        // Non-success replies never return from here, because the error helper's Nothing return
        // type means it always throws.
        if (!response.status.isSuccess()) {
            throwGetSizeConstraintSetError(context, response)
        }

        val builder = GetSizeConstraintSetResponse.Builder()
        val payload = response.body.readAll()
        // A null payload leaves the builder empty, so the built response has no size constraint
        // set instead of failing.
        if (payload != null) {
            deserializeGetSizeConstraintSetOperationBody(builder, payload)
        }
        return builder.build()
    }
}

internal suspend fun throwGetSizeConstraintSetError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body was already read into payload, so the exception deserializers get a response
    // wrapped around those bytes.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        throw WafException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Codes are matched exactly; any other code falls back to a plain WafException carrying the
    // parsed message.
    val ex = when (errorDetails.code) {

        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)

        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)

        "WAFInvalidAccountException" -> WafInvalidAccountExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetSizeConstraintSetOperationBody(builder: GetSizeConstraintSetResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val SIZECONSTRAINTSET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("SizeConstraintSet"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SIZECONSTRAINTSET_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Fields other than SizeConstraintSet are skipped so that extra members in the reply
            // do not break parsing, and a null index means the object has ended.
            when (findNextFieldIndex()) {
                SIZECONSTRAINTSET_DESCRIPTOR.index -> builder.sizeConstraintSet = deserializeSizeConstraintSetDocument(deserializer)

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
