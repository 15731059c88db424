// Stand-in for the runtime's user-agent middleware: sets the User-Agent header from its settings.
package aws.sdk.kotlin.runtime.http.middleware

import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

class UserAgent(private val config: Config) {
    class Config {
        var staticMetadata: AwsUserAgentMetadata? = null
    }

    fun apply(request: HttpRequestBuilder) {
        config.staticMetadata?.let { request.headers["User-Agent"] = it.userAgent }
    }
}
