/*
 * Turns the HTTP response of a DeleteRuleGroup call into a DeleteRuleGroupResponse, or into a
 * thrown exception. A non-success status goes to throwDeleteRuleGroupError, which reads the JSON
 * error code and picks a matching Waf exception deserializer. A success status goes to
 * deserializeDeleteRuleGroupOperationBody, which fills the builder's changeToken from the JSON
 * body.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.DeleteRuleGroupResponse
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

class DeleteRuleGroupOperationDeserializer : HttpDeserialize<DeleteRuleGroupResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteRuleGroupResponse {
        // throwDeleteRuleGroupError returns Nothing, so the builder code below runs only for
        // success statuses.
        if (!response.status.isSuccess()) throwDeleteRuleGroupError(context, response)
        val builder = DeleteRuleGroupResponse.Builder()
        // A null body skips parsing, so the response is built with changeToken left null.
        response.body.readAll()?.let { deserializeDeleteRuleGroupOperationBody(builder, it) }
        return builder.build()
    }
}

private suspend fun throwDeleteRuleGroupError(context: ExecutionContext, response: HttpResponse): Nothing {
    val rawResponseBody = response.body.readAll()
    // The body is read once into rawResponseBody, so wrappedResponse carries those bytes to the
    // per-code deserializers and to the error metadata.
    val wrappedResponse = response.withPayload(rawResponseBody)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, rawResponseBody)
    } catch (ex: Exception) {
        // A body that cannot be parsed as an error still surfaces as a WafException, with the
        // parse failure as its cause and no error details in the metadata.
        val e = WafException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }
    // The code string picks the exception type; any code not listed, including an unknown one,
    // falls back to a plain WafException with the parsed message.
    val exception = when (errorDetails.code) {
        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidOperationException" -> WafInvalidOperationExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFNonEmptyEntityException" -> WafNonEmptyEntityExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFTagOperationException" -> WafTagOperationExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFReferencedItemException" -> WafReferencedItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFTagOperationInternalErrorException" -> WafTagOperationInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }
    // Metadata is attached to the chosen exception whichever branch produced it.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

private fun deserializeDeleteRuleGroupOperationBody(builder: DeleteRuleGroupResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Fields other than ChangeToken are skipped, and a null index means the object has no
            // more fields, which ends the loop.
            when (findNextFieldIndex()) {
                CHANGETOKEN_DESCRIPTOR.index -> builder.changeToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
