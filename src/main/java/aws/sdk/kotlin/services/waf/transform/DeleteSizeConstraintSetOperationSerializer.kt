package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.DeleteSizeConstraintSetRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

/**
 * Serializes a DeleteSizeConstraintSet request into a POST to the root path with a JSON body.
 */
internal class DeleteSizeConstraintSetOperationSerializer : HttpSerialize<DeleteSizeConstraintSetRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteSizeConstraintSetRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val contents = serializeDeleteSizeConstraintSetOperationBody(context, input)
        builder.body = ByteArrayContent(contents)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the builder and only fills the JSON 1.1
            // type when none is set.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
