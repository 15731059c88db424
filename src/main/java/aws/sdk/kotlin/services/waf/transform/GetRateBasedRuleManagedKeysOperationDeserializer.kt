package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.GetRateBasedRuleManagedKeysResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class GetRateBasedRuleManagedKeysOperationDeserializer : HttpDeserialize<GetRateBasedRuleManagedKeysResponse> {

    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetRateBasedRuleManagedKeysResponse {
        // The error helper always throws, so a builder is never created for a failed response.
        if (!response.status.isSuccess())
            throwGetRateBasedRuleManagedKeysError(context, response)

        val builder = GetRateBasedRuleManagedKeysResponse.Builder()

        // With no body, the builder is built with nothing set.
        response.body.readAll()?.let { deserializeGetRateBasedRuleManagedKeysOperationBody(builder, it) }

        return builder.build()
    }
}
