/*
 * Turns the HTTP response of a GetSampledRequests call into a GetSampledRequestsResponse or a
 * thrown WAF exception. GetSampledRequestsOperationDeserializer checks the status first. A
 * non-success status goes to throwGetSampledRequestsError, which reads the body, parses the error
 * code and throws a matching exception. Otherwise the body bytes are read once and handed to
 * deserializeGetSampledRequestsOperationBody, which fills a shared builder field by field before
 * the response is built.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.GetSampledRequestsResponse
import aws.sdk.kotlin.services.waf.model.SampledHttpRequest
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

internal suspend fun throwGetSampledRequestsError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been read into payload, so the error deserializers below get this
    // wrapped response carrying those bytes instead of the original body.
    val wrappedResponse = response.withPayload(payload)

    // If the error body itself cannot be parsed, a generic WafException wraps the cause and gets
    // metadata with null error details, since no code or message was recovered.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val e = WafException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // Only these two codes map to dedicated exception types; any other code falls through to a
    // plain WafException carrying the parsed message.
    when (errorDetails.code) {
        "WAFInternalErrorException" -> {
            val deserializer = WafInternalErrorExceptionDeserializer()
            val ex = deserializer.deserialize(context, wrappedResponse)
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
        "WAFNonexistentItemException" -> {
            val deserializer = WafNonexistentItemExceptionDeserializer()
            val ex = deserializer.deserialize(context, wrappedResponse)
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
        else -> {
            val ex = WafException(errorDetails.message)
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
    }
}

internal fun deserializeGetSampledRequestsOperationBody(builder: GetSampledRequestsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val POPULATIONSIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("PopulationSize"))
    val SAMPLEDREQUESTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SampledRequests"))
    val TIMEWINDOW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimeWindow"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(POPULATIONSIZE_DESCRIPTOR)
        field(SAMPLEDREQUESTS_DESCRIPTOR)
        field(TIMEWINDOW_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex yields null at the end of the object, which ends the loop; fields
            // not in OBJ_DESCRIPTOR reach else and are skipped, so unknown keys do not break
            // parsing.
            when (findNextFieldIndex()) {
                POPULATIONSIZE_DESCRIPTOR.index -> builder.populationSize = deserializeLong()
                SAMPLEDREQUESTS_DESCRIPTOR.index -> builder.sampledRequests = deserializer.deserializeList(SAMPLEDREQUESTS_DESCRIPTOR) {
                    // Example: a SampledRequests array of [a, null, b] yields the two-element list
                    // [a, b].
                    val col0 = mutableListOf<SampledHttpRequest>()
                    while (hasNextElement()) {
                        // null list elements are consumed and skipped
                        val el0 = if (nextHasValue()) { deserializeSampledHttpRequestDocument(deserializer) } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                TIMEWINDOW_DESCRIPTOR.index -> builder.timeWindow = deserializeTimeWindowDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal class GetSampledRequestsOperationDeserializer : HttpDeserialize<GetSampledRequestsResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetSampledRequestsResponse {
        // throwGetSampledRequestsError returns Nothing, so execution never reaches the builder for
        // an error status.
        if (!response.status.isSuccess()) throwGetSampledRequestsError(context, response)

        val builder = GetSampledRequestsResponse.Builder()
        val payload = response.body.readAll()
        // With no body, the builder is built with every field left unset.
        if (payload != null) {
            deserializeGetSampledRequestsOperationBody(builder, payload)
        }
        return builder.build()
    }
}
