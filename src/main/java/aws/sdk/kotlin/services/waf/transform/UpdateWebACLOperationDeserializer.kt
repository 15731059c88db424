/*
 * Turns an HTTP response for the UpdateWebACL call into an UpdateWebAclResponse, or throws a
 * WafException. UpdateWebACLOperationDeserializer checks the status first. A non-success status
 * goes to throwUpdateWebAclError, which reads the body, parses the error code and message, and
 * chooses an exception deserializer by that code. A success status reads the body into a builder
 * through deserializeUpdateWebACLOperationBody.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.UpdateWebAclResponse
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
 * Returns Nothing because every path through it ends in a throw, so callers can treat a call to it
 * as the end of control flow.
 */
internal suspend fun throwUpdateWebAclError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body is read in full here, and every later step reads payload or wrappedResponse instead
    // of the original body.
    val wrappedResponse = response.withPayload(payload)

    // parse protocol specific error details
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // error deserialization itself failed, so the code and message are unknown
        val err = WafException("Failed to parse response as 'awsJson1_1' error", ex)
        // The metadata gets null details because no code or message could be parsed.
        err.setAseErrorMetadata(wrappedResponse, null)
        throw err
    }

    // use common error metadata to determine error type to throw
    val ex: WafException = when (errorDetails.code) {
        "WAFNonexistentContainerException" -> WafNonexistentContainerExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFLimitsExceededException" -> WafLimitsExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidOperationException" -> WafInvalidOperationExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFSubscriptionNotFoundException" -> WafSubscriptionNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFReferencedItemException" -> WafReferencedItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidParameterException" -> WafInvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidAccountException" -> WafInvalidAccountExceptionDeserializer().deserialize(context, wrappedResponse)

        else -> WafException(errorDetails.message) // fallback to generic service exception
    }
    // Metadata is attached to whichever exception was chosen, including the generic fallback, so
    // every thrown error carries the parsed code and message.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeUpdateWebACLOperationBody(builder: UpdateWebAclResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null at the end of the object. Only
        // ChangeToken is kept, and any other key is skipped so that extra fields do not stop
        // parsing. If ChangeToken is absent, the builder's value stays unset.
        findNextFieldLoop@while (true) {
            when (findNextFieldIndex()) {
                CHANGETOKEN_DESCRIPTOR.index -> builder.changeToken = deserializeString()
                null -> break@findNextFieldLoop
                else -> skipValue()
            }
        }
    }
}

internal class UpdateWebACLOperationDeserializer : HttpDeserialize<UpdateWebAclResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateWebAclResponse {
        // After this check, only success responses reach the lines below.
        if (!response.status.isSuccess()) throwUpdateWebAclError(context, response)

        val builder = UpdateWebAclResponse.Builder()
        val payload = response.body.readAll()
        // With a null payload the builder is built with no fields set.
        if (payload != null) {
            deserializeUpdateWebACLOperationBody(builder, payload)
        }
        return builder.build()
    }
}
