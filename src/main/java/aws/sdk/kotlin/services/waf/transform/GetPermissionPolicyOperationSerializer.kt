package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.GetPermissionPolicyRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

internal class GetPermissionPolicyOperationSerializer : HttpSerialize<GetPermissionPolicyRequest> {

    override suspend fun serialize(context: ExecutionContext, input: GetPermissionPolicyRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url { path = "/" }
            body = ByteArrayContent(serializeGetPermissionPolicyOperationBody(context, input))
            // setMissing leaves any Content-Type already set on the request unchanged.
            if (body !is HttpBody.Empty) {
                headers.setMissing("Content-Type", "application/x-amz-json-1.1")
            }
        }
    }
}
