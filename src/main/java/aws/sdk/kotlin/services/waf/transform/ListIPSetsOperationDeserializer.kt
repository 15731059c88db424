package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.ListIpSetsResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class ListIPSetsOperationDeserializer : HttpDeserialize<ListIpSetsResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListIpSetsResponse =
        if (!response.status.isSuccess()) {
            throwListIpSetsError(context, response)
        } else {
            val builder = ListIpSetsResponse.Builder()
            // A missing body leaves every field unset, so the built response simply has no IP sets
            // or marker.
            response.body.readAll()?.let { deserializeListIPSetsOperationBody(builder, it) }
            builder.build()
        }
}
