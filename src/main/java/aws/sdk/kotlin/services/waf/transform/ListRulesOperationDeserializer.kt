/*
 * Turns the HTTP response of the WAF ListRules call into a ListRulesResponse or a thrown
 * exception. deserialize hands any non-success status to throwListRulesError, which never returns;
 * otherwise it reads the whole body and passes it to deserializeListRulesOperationBody, which
 * fills the builder from the JSON keys NextMarker and Rules. Error bodies are matched by their
 * error code to a typed exception deserializer.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.ListRulesResponse
import aws.sdk.kotlin.services.waf.model.RuleSummary
import aws.sdk.kotlin.services.waf.model.WafException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ListRulesOperationDeserializer : HttpDeserialize<ListRulesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListRulesResponse {
        // throwListRulesError returns Nothing, so a failed status never reaches the builder below.
        if (!response.status.isSuccess()) throwListRulesError(context, response)

        val builder = ListRulesResponse.Builder()
        val payload = response.body.readAll()
        // A null body leaves every field unset and still yields a response, not an error.
        if (payload != null) {
            deserializeListRulesOperationBody(builder, payload)
        }

        return builder.build()
    }
}

internal suspend fun throwListRulesError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been read at this point, so the wrapped response carries those bytes
    // for the exception deserializers and metadata calls that follow.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // An unparseable error body becomes a generic WafException that keeps the parse failure as
        // its cause and gets metadata with no error details.
        val err = WafException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(err, wrappedResponse, null)
        throw err
    }

    // Only the two codes below map to typed exceptions; any other code becomes a plain
    // WafException with the service message.
    when (errorDetails.code) {
        "WAFInternalErrorException" -> {
            val deserializer = WafInternalErrorExceptionDeserializer()
            val err = deserializer.deserialize(context, wrappedResponse)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }

        "WAFInvalidAccountException" -> {
            val deserializer = WafInvalidAccountExceptionDeserializer()
            val err = deserializer.deserialize(context, wrappedResponse)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
        else -> {
            val err = WafException(errorDetails.message)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
    }
}

internal fun deserializeListRulesOperationBody(builder: ListRulesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are rebuilt on each call, and findNextFieldIndex is compared against these same
    // instances, so each must be registered in OBJ_DESCRIPTOR.
    val NEXTMARKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextMarker"))
    val RULES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Rules"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTMARKER_DESCRIPTOR)
        field(RULES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index marks the end of the object and ends the loop; keys not named here are
            // skipped, so extra fields in the response do not fail parsing.
            when (findNextFieldIndex()) {
                NEXTMARKER_DESCRIPTOR.index -> builder.nextMarker = deserializeString()
                // Each Rules key builds a fresh list, so if the key repeated, the last one would
                // win; an empty JSON array gives an empty list, not null.
                RULES_DESCRIPTOR.index -> builder.rules = mutableListOf<RuleSummary>().apply {
                    deserializer.deserializeList(RULES_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // null entries are consumed and left out of the list
                            val el0 = if (nextHasValue()) {
                                deserializeRuleSummaryDocument(deserializer)
                            } else {
                                deserializeNull(); continue
                            }
                            add(el0)
                        }
                    }
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
