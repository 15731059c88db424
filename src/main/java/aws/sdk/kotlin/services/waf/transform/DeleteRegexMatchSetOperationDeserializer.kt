package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.DeleteRegexMatchSetResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class DeleteRegexMatchSetOperationDeserializer : HttpDeserialize<DeleteRegexMatchSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteRegexMatchSetResponse {
        // Non-success statuses never reach the builder, because the error function returns Nothing
        // and so always throws.
        if (!response.status.isSuccess()) throwDeleteRegexMatchSetError(context, response)

        val builder = DeleteRegexMatchSetResponse.Builder()
        val payload = response.body.readAll()
        // A null body leaves the builder untouched, so the response is built with changeToken
        // unset.
        if (payload != null) {
            deserializeDeleteRegexMatchSetOperationBody(builder, payload)
        }

        return builder.build()
    }
}
