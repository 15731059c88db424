/*
 * Turns the HTTP reply of the GetPermissionPolicy call into a GetPermissionPolicyResponse carrying
 * the policy string, or throws a WAF exception for non-success statuses. Failures go to
 * throwGetPermissionPolicyError, whose Nothing return type tells the compiler that the success
 * path cannot follow it. Successes go to deserializeGetPermissionPolicyOperationBody, which reads
 * the Policy field from the JSON body.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.waf.model.GetPermissionPolicyResponse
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

internal class GetPermissionPolicyOperationDeserializer : HttpDeserialize<GetPermissionPolicyResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetPermissionPolicyResponse {
        if (!response.status.isSuccess()) throwGetPermissionPolicyError(context, response)

        val builder = GetPermissionPolicyResponse.Builder()
        val payload = response.body.readAll()
        // With no body, the response is built with policy left unset by this code.
        if (payload != null) {
            deserializeGetPermissionPolicyOperationBody(builder, payload)
        }
        return builder.build()
    }
}

internal suspend fun throwGetPermissionPolicyError(context: ExecutionContext, response: HttpResponse): Nothing {
    val body = response.body.readAll()
    val wrappedResponse = response.withPayload(body)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, body)
    } catch (ex: Exception) {
        // Metadata is attached through also before the throw, so even an unparseable error still
        // carries the response, though no code or message.
        throw WafException("Failed to parse response as 'awsJson1_1' error", ex).also { setAseErrorMetadata(it, wrappedResponse, null) }
    }

    // Only two codes map to specific exceptions here; any other code, including null, yields a
    // WafException with the parsed message, so "WAFStaleDataException" would become that generic
    // type.
    val exception = when (errorDetails.code) {
        "WAFInternalErrorException" -> WafInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "WAFNonexistentItemException" -> WafNonexistentItemExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> WafException(errorDetails.message)
    }

    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeGetPermissionPolicyOperationBody(builder: GetPermissionPolicyResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val POLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Policy"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(POLICY_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Unknown keys are skipped and null ends the loop at the close of the object, so a
            // body of {} leaves policy unset.
            when (findNextFieldIndex()) {
                POLICY_DESCRIPTOR.index -> builder.policy = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
