package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.CreateRuleRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

internal class CreateRuleOperationSerializer : HttpSerialize<CreateRuleRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateRuleRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The path is always the root, so the JSON body alone carries the request fields.
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializeCreateRuleOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already placed on the builder.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
