/*
 * Turns the HTTP response of a CreateRule call into either a CreateRuleResponse or a thrown WAF
 * exception. CreateRuleOperationDeserializer.deserialize checks the status first. Failures go to
 * throwCreateRuleError. Successes read the body and pass it to deserializeCreateRuleOperationBody,
 * which fills a response builder.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.CreateRuleResponse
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

internal suspend fun throwCreateRuleError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body stream is consumed here, so every later reader must use wrappedResponse rather than
    // response.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, a generic WafException is thrown with metadata but
        // no error details, and the parse failure is kept as its cause.
        throw WafException("Failed to parse response as 'awsJson1_1' error", ex).also {
            it.setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // The error code picks a dedicated exception deserializer, and any unrecognized code falls
    // back to a plain WafException carrying only the parsed message.
    val exception = when (errorDetails.code) {
        "WAFLimitsExceededException" -> WafLimitsExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFDisallowedNameException" -> WafDisallowedNameExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFTagOperationException" -> WafTagOperationExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFBadRequestException" -> WafBadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFTagOperationInternalErrorException" ->
            WafTagOperationInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)

        "WAFStaleDataException" -> WafStaleDataExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidParameterException" ->
            WafInvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)

        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }

    // Metadata is attached on every branch, including the fallback, before the throw.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeCreateRuleOperationBody(builder: CreateRuleResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val RULE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Rule"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(CHANGETOKEN_DESCRIPTOR)
            field(RULE_DESCRIPTOR)
        }

    // Fields are read in whatever order the JSON gives them. Unknown fields are skipped and a null
    // index ends the object, so extra or absent keys leave the builder partly set rather than
    // failing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CHANGETOKEN_DESCRIPTOR.index -> builder.changeToken = deserializeString()
                // The nested Rule object is read with the same deserializer, continuing from its
                // current position.
                RULE_DESCRIPTOR.index -> builder.rule = deserializeRuleDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal class CreateRuleOperationDeserializer : HttpDeserialize<CreateRuleResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateRuleResponse {
        // throwCreateRuleError returns Nothing, so a non-success status never reaches the builder.
        if (!response.status.isSuccess()) throwCreateRuleError(context, response)

        val builder = CreateRuleResponse.Builder()
        val payload = response.body.readAll()
        // With no body, the response is built with all fields unset.
        if (payload != null) {
            deserializeCreateRuleOperationBody(builder, payload)
        }
        return builder.build()
    }
}
