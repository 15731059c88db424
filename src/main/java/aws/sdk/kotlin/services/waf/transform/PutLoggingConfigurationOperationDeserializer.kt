package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.PutLoggingConfigurationResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class PutLoggingConfigurationOperationDeserializer : HttpDeserialize<PutLoggingConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PutLoggingConfigurationResponse {
        // The error path returns Nothing, so a non-success status never reaches the builder below.
        if (!response.status.isSuccess()) throwPutLoggingConfigurationError(context, response)

        val builder = PutLoggingConfigurationResponse.Builder()
        // A null body skips parsing and yields a response with no fields set.
        response.body.readAll()?.let { deserializePutLoggingConfigurationOperationBody(builder, it) }
        return builder.build()
    }
}
