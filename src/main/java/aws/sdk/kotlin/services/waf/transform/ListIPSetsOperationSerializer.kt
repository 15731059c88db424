package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.ListIpSetsRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

public class ListIPSetsOperationSerializer : HttpSerialize<ListIpSetsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListIpSetsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The URL path is always the root, and the body alone carries the request fields.
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        
        
        val payload = serializeListIPSetsOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already set on the builder.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        
        return builder
    }
}
