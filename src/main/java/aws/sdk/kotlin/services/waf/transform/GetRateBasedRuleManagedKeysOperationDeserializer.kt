/*
 * Turns the HTTP response of the get-rate-based-rule-managed-keys call into a response object, or
 * into a thrown exception. The deserializer class checks the status first: on failure it hands off
 * to the throw function, which reads the body once, parses the error code and maps it to a typed
 * WAF exception. On success the body is read and passed to the body function, which fills the
 * builder's ManagedKeys and NextMarker before the class builds the result.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.GetRateBasedRuleManagedKeysResponse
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

internal class GetRateBasedRuleManagedKeysOperationDeserializer : HttpDeserialize<GetRateBasedRuleManagedKeysResponse> {

    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetRateBasedRuleManagedKeysResponse {
        // The throw function returns Nothing, so a non-success status never reaches the builder
        // below.
        if (!response.status.isSuccess())
            throwGetRateBasedRuleManagedKeysError(context, response)

        val builder = GetRateBasedRuleManagedKeysResponse.Builder()

        // A null payload skips parsing, so the response is built with neither field set.
        response.body.readAll()?.let { deserializeGetRateBasedRuleManagedKeysOperationBody(builder, it) }

        return builder.build()
    }
}

internal suspend fun throwGetRateBasedRuleManagedKeysError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been consumed by readAll, so the specific exception deserializers and
    // the metadata helper get a response rebuilt around the saved bytes.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, a generic WafException carrying the cause is thrown,
        // with metadata attached but no parsed error details.
        throw WafException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Codes are matched as exact strings, and any other code, including one the service adds
    // later, becomes a generic WafException with the parsed message.
    val ex = when (errorDetails.code) {
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidAccountException" -> WafInvalidAccountExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFInvalidParameterException" -> WafInvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }

    // Metadata is attached on both the mapped and the generic path before the throw.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetRateBasedRuleManagedKeysOperationBody(builder: GetRateBasedRuleManagedKeysResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MANAGEDKEYS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ManagedKeys"))
    val NEXTMARKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextMarker"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MANAGEDKEYS_DESCRIPTOR)
        field(NEXTMARKER_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read in whatever order they appear until findNextFieldIndex returns null at
        // the end of the object, and unknown keys are skipped.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Each occurrence replaces the whole list, so if the key appears twice the later
                // list wins.
                MANAGEDKEYS_DESCRIPTOR.index -> builder.managedKeys =
                    deserializer.deserializeList(MANAGEDKEYS_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // Null elements are consumed and dropped rather than added, so ["a",
                            // null, "b"] yields a two-element list.
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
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
