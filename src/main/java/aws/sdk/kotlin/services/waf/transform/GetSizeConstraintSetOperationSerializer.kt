/*
 * Builds the HTTP request for the GetSizeConstraintSet call: a POST to the root path whose body is
 * the JSON object produced by the helper below.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.GetSizeConstraintSetRequest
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

internal class GetSizeConstraintSetOperationSerializer : HttpSerialize<GetSizeConstraintSetRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetSizeConstraintSetRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path = "/"
        }
        body = ByteArrayContent(serializeGetSizeConstraintSetOperationBody(context, input))
        if (body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the builder and adds this one only when
            // none is present.
            headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

    }
}

internal fun serializeGetSizeConstraintSetOperationBody(context: ExecutionContext, input: GetSizeConstraintSetRequest): ByteArray {
    val serializer = JsonSerializer()

    val SIZECONSTRAINTSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SizeConstraintSetId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SIZECONSTRAINTSETID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The id is written only when set, so "abc" gives {"SizeConstraintSetId":"abc"}, while a
        // null id gives {}.
        input.sizeConstraintSetId?.let { field(SIZECONSTRAINTSETID_DESCRIPTOR, it) }
    }

    // serialize wraps these bytes unchanged in ByteArrayContent to form the request body.
    return serializer.toByteArray()
}
