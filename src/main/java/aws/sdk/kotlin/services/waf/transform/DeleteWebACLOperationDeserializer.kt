/*
 * Turns the HTTP response of the delete-web-ACL call into either a DeleteWebAclResponse or a
 * thrown WafException. DeleteWebACLOperationDeserializer checks the status first. A failing status
 * goes to throwDeleteWebAclError, which reads the body, parses the error code and picks a matching
 * exception deserializer. A success status reads the body once and hands the bytes to
 * deserializeDeleteWebACLOperationBody, which fills only changeToken on the builder.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.DeleteWebAclResponse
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

internal suspend fun throwDeleteWebAclError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read in full once, and the per-code deserializers below are given
    // wrappedResponse, which carries those same bytes.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
	    RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, a generic WafException wraps the cause; its metadata
        // gets the response but null error details.
        throw WafException("Failed to parse response as 'awsJson1_1' error", ex).apply {
            setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // Codes must match exactly; any other code, for example "ThrottlingException", falls to the
    // else branch and yields a plain WafException with the parsed message.
    val ex: WafException = when (errorDetails.code) {
        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFNonEmptyEntityException" -> WafNonEmptyEntityExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFTagOperationException" -> WafTagOperationExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFReferencedItemException" -> WafReferencedItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFTagOperationInternalErrorException" -> WafTagOperationInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidAccountException" -> WafInvalidAccountExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen, so both specific and generic errors
    // carry the response and the parsed error details.
    throw ex.apply {
        setAseErrorMetadata(wrappedResponse, errorDetails)
    }
}

internal fun deserializeDeleteWebACLOperationBody(builder: DeleteWebAclResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read until findNextFieldIndex returns null; fields other than ChangeToken are
        // skipped, so extra keys in the payload do not stop parsing.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                CHANGETOKEN_DESCRIPTOR.index -> builder.changeToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal class DeleteWebACLOperationDeserializer : HttpDeserialize<DeleteWebAclResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteWebAclResponse {
        // throwDeleteWebAclError returns Nothing, so the code below runs only for a success
        // status.
        if (!response.status.isSuccess()) throwDeleteWebAclError(context, response)

        val builder = DeleteWebAclResponse.Builder()
        val payload = response.body.readAll()
        // A null payload leaves the builder untouched, so the response is built with changeToken
        // unset.
        if (payload != null) {
            deserializeDeleteWebACLOperationBody(builder, payload)
        }
        return builder.build()
    }
}
