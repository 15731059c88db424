/*
 * Turns the HTTP reply of the DeleteRateBasedRule call into a DeleteRateBasedRuleResponse, or
 * throws a WAF exception when the status is not a success. The class checks the status first and
 * hands failures to throwDeleteRateBasedRuleError. That function reads the body once, parses an
 * error code and message, and picks an exception type by that code. Successful bodies go to
 * deserializeDeleteRateBasedRuleOperationBody, which copies the one known JSON field into the
 * builder.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.DeleteRateBasedRuleResponse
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

internal class DeleteRateBasedRuleOperationDeserializer : HttpDeserialize<DeleteRateBasedRuleResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteRateBasedRuleResponse {
        // Every path of throwDeleteRateBasedRuleError ends in a throw, so the code below runs only
        // for success statuses.
        if (!response.status.isSuccess()) throwDeleteRateBasedRuleError(context, response)

        val builder = DeleteRateBasedRuleResponse.Builder()
        val payload = response.body.readAll()
        // A missing body still yields a response, with changeToken left unset by this code.
        if (payload != null) {
            deserializeDeleteRateBasedRuleOperationBody(builder, payload)
        }
        return builder.build()
    }
}

internal suspend fun throwDeleteRateBasedRuleError(
    context: ExecutionContext,
    response: HttpResponse
) {
    val payload = response.body.readAll()
    // The bytes read above are wrapped into a response again, so the exception deserializers and
    // the error metadata work from the same body content.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // When the error body cannot be parsed, a plain WafException carrying the cause is thrown,
        // with the response attached but no code, message or request id.
        val parseException = WafException("Failed to parse response as 'awsJson1_1' error", ex)
        parseException.setAseErrorMetadata(wrappedResponse, null)
        throw parseException
    }

    // The code selects a specific exception deserializer; for example, "WAFStaleDataException"
    // goes to WafStaleDataExceptionDeserializer, while an unknown or null code falls back to a
    // WafException holding only the parsed message.
    val ex = when (errorDetails.code) {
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

    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeDeleteRateBasedRuleOperationBody(builder: DeleteRateBasedRuleResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Fields are read in whatever order the JSON gives them, null marks the end of the
            // object and unknown keys are skipped, so {"ChangeToken":"abc","Other":1} sets only
            // changeToken to "abc".
            when (findNextFieldIndex()) {
                CHANGETOKEN_DESCRIPTOR.index -> builder.changeToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
