/*
 * Builds the request that stores a logging configuration. It sends a POST to "/" with the awsJson
 * 1.1 content type. The body's only key, LoggingConfiguration, holds the object written by
 * serializeLoggingConfigurationDocument.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.PutLoggingConfigurationRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class PutLoggingConfigurationOperationSerializer : HttpSerialize<PutLoggingConfigurationRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PutLoggingConfigurationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is always the root. The configuration goes only in the body.
            path = "/"
        }
        val payload = serializePutLoggingConfigurationOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // The content type is filled in only when no Content-Type header is already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializePutLoggingConfigurationOperationBody(context: ExecutionContext, input: PutLoggingConfigurationRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptor is registered as Struct because the configuration is written as a nested
    // object.
    val LOGGINGCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("LoggingConfiguration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LOGGINGCONFIGURATION_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When loggingConfiguration is null, no key is written and the body is the empty object
        // {}.
        input.loggingConfiguration?.let { field(LOGGINGCONFIGURATION_DESCRIPTOR, it, ::serializeLoggingConfigurationDocument) }
    }
    return serializer.toByteArray()
}
