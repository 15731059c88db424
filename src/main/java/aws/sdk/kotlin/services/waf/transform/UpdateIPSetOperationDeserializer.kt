package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.UpdateIpSetResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class UpdateIPSetOperationDeserializer : HttpDeserialize<UpdateIpSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateIpSetResponse {
        if (!response.status.isSuccess()) throwUpdateIpSetError(context, response)

        val builder = UpdateIpSetResponse.Builder()
        response.body.readAll()?.let { deserializeUpdateIPSetOperationBody(builder, it) }
        return builder.build()
    }
}
