package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.DeleteByteMatchSetResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class DeleteByteMatchSetOperationDeserializer : HttpDeserialize<DeleteByteMatchSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteByteMatchSetResponse {
        // Non-success statuses throw here, so the success body parser never sees an error payload.
        if (!response.status.isSuccess()) {
            throwDeleteByteMatchSetError(context, response)
        }
        
        val builder = DeleteByteMatchSetResponse.Builder()
        val payload = response.body.readAll()
        // With no payload, the builder's fields stay unset and an empty response is returned.
        if (payload != null) {
            deserializeDeleteByteMatchSetOperationBody(builder, payload)
        }            

        return builder.build()
    }
}
