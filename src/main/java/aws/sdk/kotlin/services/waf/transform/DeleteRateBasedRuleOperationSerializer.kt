package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.DeleteRateBasedRuleRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

class DeleteRateBasedRuleOperationSerializer : HttpSerialize<DeleteRateBasedRuleRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteRateBasedRuleRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // Only the JSON body describes the request; the path is always "/".
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        val payload = serializeDeleteRateBasedRuleOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing leaves any Content-Type that is already set, and only fills in the JSON 1.1
        // type when the body is not empty.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
