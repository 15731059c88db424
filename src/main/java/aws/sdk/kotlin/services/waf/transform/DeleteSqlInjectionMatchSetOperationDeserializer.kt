package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.DeleteSqlInjectionMatchSetResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class DeleteSqlInjectionMatchSetOperationDeserializer : HttpDeserialize<DeleteSqlInjectionMatchSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteSqlInjectionMatchSetResponse {
        // throwDeleteSqlInjectionMatchSetError returns Nothing, so a non-success status never
        // reaches the builder below.
        if (!response.status.isSuccess()) {
            throwDeleteSqlInjectionMatchSetError(context, response) 
        }
        
        val builder = DeleteSqlInjectionMatchSetResponse.Builder()
        
        // A null payload means there is no body to parse. The response is still built, with
        // changeToken left unset.
        val payload = response.body.readAll()
        if (payload != null) {
            deserializeDeleteSqlInjectionMatchSetOperationBody(builder, payload)
        }
        
        return builder.build()
    }
}
