/*
 * Turns a DeleteSizeConstraintSetRequest into an HTTP request: a POST to the root path whose body
 * is a JSON object. The class sets the method, path and Content-Type. It hands the body bytes to
 * the top-level function, which writes ChangeToken and SizeConstraintSetId as JSON string fields.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.DeleteSizeConstraintSetRequest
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
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class DeleteSizeConstraintSetOperationSerializer : HttpSerialize<DeleteSizeConstraintSetRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteSizeConstraintSetRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val contents = serializeDeleteSizeConstraintSetOperationBody(context, input)
        builder.body = ByteArrayContent(contents)
        // setMissing adds the awsJson1.1 Content-Type only when no Content-Type header is already
        // on the builder, so a value set earlier is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDeleteSizeConstraintSetOperationBody(context: ExecutionContext, input: DeleteSizeConstraintSetRequest): ByteArray {
    val serializer = JsonSerializer()
    
        // The descriptors are rebuilt on every call; OBJ_DESCRIPTOR must list each field
        // descriptor that the serializeStruct block below writes.
        val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
        val SIZECONSTRAINTSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SizeConstraintSetId"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(CHANGETOKEN_DESCRIPTOR)
            field(SIZECONSTRAINTSETID_DESCRIPTOR)
        }
            
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
                    // A null property is left out of the JSON rather than written as null, so a
                    // request with both properties null serializes to an empty object {}.
                    input.changeToken?.let { field(CHANGETOKEN_DESCRIPTOR, it) }
                input.sizeConstraintSetId?.let { field(SIZECONSTRAINTSETID_DESCRIPTOR, it) }
                }
                    return serializer.toByteArray()
}
