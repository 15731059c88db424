package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.UpdateByteMatchSetResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class UpdateByteMatchSetOperationDeserializer : HttpDeserialize<UpdateByteMatchSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateByteMatchSetResponse {
        if (!response.status.isSuccess()) throwUpdateByteMatchSetError(context, response)

        val builder = UpdateByteMatchSetResponse.Builder()
        response.body.readAll()?.let { deserializeUpdateByteMatchSetOperationBody(builder, it) }
        return builder.build()
    }
}
