package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.GetPermissionPolicyResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class GetPermissionPolicyOperationDeserializer : HttpDeserialize<GetPermissionPolicyResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetPermissionPolicyResponse {
        if (!response.status.isSuccess()) throwGetPermissionPolicyError(context, response)

        val builder = GetPermissionPolicyResponse.Builder()
        val payload = response.body.readAll()
        if (payload != null) {
            deserializeGetPermissionPolicyOperationBody(builder, payload)
        }
        return builder.build()
    }
}
