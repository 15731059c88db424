package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.ListRulesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

internal class ListRulesOperationSerializer : HttpSerialize<ListRulesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListRulesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // Every request is a POST to the root path. The request fields travel only in the JSON
        // body.
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        val payload = serializeListRulesOperationBody(context, input)
        builder.body = ByteArrayContent(payload)

        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already present untouched. The header is only
            // added when there is a body to describe.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
