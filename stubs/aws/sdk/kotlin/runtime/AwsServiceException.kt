// Stand-in for the runtime's base service exception, with the error metadata its callers set and read.
package aws.sdk.kotlin.runtime

import aws.smithy.kotlin.runtime.http.response.HttpResponse

class ErrorMetadata {
    var errorCode: String? = null
    var errorMessage: String? = null
    var requestId: String? = null
    var protocolResponse: HttpResponse? = null
}

open class AwsServiceException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    val errorMetadata = ErrorMetadata()
}
