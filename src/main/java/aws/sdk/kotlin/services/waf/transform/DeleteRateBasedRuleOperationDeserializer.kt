package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.DeleteRateBasedRuleResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class DeleteRateBasedRuleOperationDeserializer : HttpDeserialize<DeleteRateBasedRuleResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteRateBasedRuleResponse {
        if (!response.status.isSuccess()) throwDeleteRateBasedRuleError(context, response)

        val builder = DeleteRateBasedRuleResponse.Builder()
        val payload = response.body.readAll()
        if (payload != null) {
            deserializeDeleteRateBasedRuleOperationBody(builder, payload)
        }
        return builder.build()
    }
}
