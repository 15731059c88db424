package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.GetSizeConstraintSetResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class GetSizeConstraintSetOperationDeserializer : HttpDeserialize<GetSizeConstraintSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetSizeConstraintSetResponse {
        if (!response.status.isSuccess()) {
            throwGetSizeConstraintSetError(context, response)
        }

        val builder = GetSizeConstraintSetResponse.Builder()
        val payload = response.body.readAll()
        if (payload != null) {
            deserializeGetSizeConstraintSetOperationBody(builder, payload)
        }
        return builder.build()
    }
}
