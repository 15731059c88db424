/*
 * Turns the HTTP response of the WAF ListIPSets call into a ListIpSetsResponse or a thrown
 * exception. ListIPSetsOperationDeserializer checks the status first. Non-success responses go to
 * throwListIpSetsError, which reads the body, extracts an error code and throws a matching typed
 * exception with error metadata attached. Successful bodies go to
 * deserializeListIPSetsOperationBody, which fills a builder from the JSON fields IPSets and
 * NextMarker. The body is read once on each path, so the error path hands the already-read bytes
 * on with the response.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.IpSetSummary
import aws.sdk.kotlin.services.waf.model.ListIpSetsResponse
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

public class ListIPSetsOperationDeserializer : HttpDeserialize<ListIpSetsResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListIpSetsResponse =
        if (!response.status.isSuccess()) {
            throwListIpSetsError(context, response)
        } else {
            val builder = ListIpSetsResponse.Builder()
            // When readAll yields null there is no body to parse, so the builder is built with no
            // fields set.
            response.body.readAll()?.let { deserializeListIPSetsOperationBody(builder, it) }
            builder.build()
        }
}

/**
 * Returns Nothing because every branch throws. A failure to parse the error body itself is also
 * thrown, as a WafException with null error details.
 */
internal suspend fun throwListIpSetsError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // readAll has already consumed the body, so the bytes are attached to the response passed to
    // the per-code deserializers below, letting them read the payload again.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        throw WafException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // Any code other than the two matched here falls back to a generic WafException carrying the
    // parsed message.
    when (errorDetails.code) {
        "WAFInternalErrorException" -> {
            val parsed = WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
            setAseErrorMetadata(parsed, wrappedResponse, errorDetails)
            throw parsed
        }
        "WAFInvalidAccountException" -> {
            val parsed = WafInvalidAccountExceptionDeserializer().deserialize(context, wrappedResponse)
            setAseErrorMetadata(parsed, wrappedResponse, errorDetails)
            throw parsed
        }
        else -> {
            val ex = WafException(errorDetails.message)
            setAseErrorMetadata(ex, wrappedResponse, errorDetails)
            throw ex
        }
    }
}

internal fun deserializeListIPSetsOperationBody(builder: ListIpSetsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val IPSETS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("IPSets"))
    val NEXTMARKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextMarker"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IPSETS_DESCRIPTOR)
        field(NEXTMARKER_DESCRIPTOR)
    }

    // Fields are read in whatever order they appear. findNextFieldIndex returns null once the
    // object ends, which exits the loop, and fields with no matching descriptor are skipped rather
    // than failing the parse.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                IPSETS_DESCRIPTOR.index -> builder.ipSets =
                    deserializer.deserializeList(IPSETS_DESCRIPTOR) {
                        // Example: an IPSets array of [a, null, b] yields the two-element list [a,
                        // b].
                        val col0 = mutableListOf<IpSetSummary>()
                        while (hasNextElement()) {
                            // null entries are consumed and left out of the list
                            val el0 = if (nextHasValue()) { deserializeIpSetSummaryDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                NEXTMARKER_DESCRIPTOR.index -> builder.nextMarker = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
