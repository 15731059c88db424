/*
 * Turns the HTTP response of the WAF UpdateRuleGroup call into either an UpdateRuleGroupResponse
 * or a thrown exception. UpdateRuleGroupOperationDeserializer checks the status first. A failed
 * status goes to throwUpdateRuleGroupError, which reads the error code and picks the matching
 * exception deserializer. A successful status sends the body bytes to
 * deserializeUpdateRuleGroupOperationBody, which copies ChangeToken into a builder.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.UpdateRuleGroupResponse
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

internal suspend fun throwUpdateRuleGroupError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body stream is read here, so withPayload wraps the bytes already read so each exception
    // deserializer below still gets them as the response body.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    // If the error code and message cannot be parsed, a generic WafException wrapping the parse
    // failure is thrown instead, with null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val e = WafException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // An unrecognised code, or a missing one, falls to the generic WafException built from the
    // parsed message.
    val ex = when (errorDetails.code) {
        "WAFNonexistentContainerException" -> WafNonexistentContainerExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFLimitsExceededException" -> WafLimitsExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidOperationException" -> WafInvalidOperationExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidParameterException" -> WafInvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }
    // Metadata from the wrapped response and the parsed details is attached to every chosen
    // exception before it is thrown.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeUpdateRuleGroupOperationBody(builder: UpdateRuleGroupResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
    }

    // findNextFieldIndex yields null once the JSON object ends, which ends the loop; unknown
    // fields are skipped, so extra keys such as {"ChangeToken":"t1","Other":1} still give
    // changeToken "t1".
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                CHANGETOKEN_DESCRIPTOR.index -> builder.changeToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal class UpdateRuleGroupOperationDeserializer : HttpDeserialize<UpdateRuleGroupResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateRuleGroupResponse {
        // throwUpdateRuleGroupError returns Nothing, so a non-success status never reaches the
        // builder below.
        if (!response.status.isSuccess()) throwUpdateRuleGroupError(context, response)

        val builder = UpdateRuleGroupResponse.Builder()
        val payload = response.body.readAll()
        // With no payload the builder is built untouched, leaving changeToken null.
        if (payload != null) {
            deserializeUpdateRuleGroupOperationBody(builder, payload)
        }
        return builder.build()
    }
}
