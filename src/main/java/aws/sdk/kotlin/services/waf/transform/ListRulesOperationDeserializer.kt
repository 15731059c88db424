package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.ListRulesResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class ListRulesOperationDeserializer : HttpDeserialize<ListRulesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListRulesResponse {
        // The error path never returns, so the success body is read and parsed only for success
        // status codes.
        if (!response.status.isSuccess()) throwListRulesError(context, response)

        val builder = ListRulesResponse.Builder()
        val payload = response.body.readAll()
        // With no body, the response is still built, just with every field left unset.
        if (payload != null) {
            deserializeListRulesOperationBody(builder, payload)
        }

        return builder.build()
    }
}
