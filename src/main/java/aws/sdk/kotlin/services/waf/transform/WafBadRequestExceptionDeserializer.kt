package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.WafBadRequestException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class WafBadRequestExceptionDeserializer : HttpDeserialize<WafBadRequestException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): WafBadRequestException {
        val builder = WafBadRequestException.Builder()
        val payload = response.body.readAll()
        // With no payload, the exception is built without a message instead of being parsed.
        if (payload != null) {
            deserializeWafBadRequestExceptionError(builder, payload)
        }
        return builder.build()
    }
}
