// Stand-in for the runtime's error helpers and user-agent metadata, written from the error functions that call them.
package aws.sdk.kotlin.runtime.http

import aws.sdk.kotlin.runtime.AwsServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class ErrorDetails(val code: String?, val message: String?, val requestId: String?)

class AwsUserAgentMetadata(val clientName: String, val version: String) {
    val userAgent: String
        get() = "$clientName/$version"
}

fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    HttpResponse(status, headers, if (payload == null) HttpBody.Empty else ByteArrayContent(payload))

fun setAseErrorMetadata(exception: AwsServiceException, response: HttpResponse, errorDetails: ErrorDetails?) {
    exception.errorMetadata.protocolResponse = response
    if (errorDetails == null) return
    exception.errorMetadata.errorCode = errorDetails.code
    exception.errorMetadata.errorMessage = errorDetails.message
    exception.errorMetadata.requestId = errorDetails.requestId
}

@JvmName("setAseErrorMetadataOn")
fun AwsServiceException.setAseErrorMetadata(response: HttpResponse, errorDetails: ErrorDetails?) =
    setAseErrorMetadata(this, response, errorDetails)
