/*
 * Describes a single HTTP request by client IP, country, HTTP version, method, URI and a list of
 * HttpHeader objects; SampledHttpRequest holds one of these, and all six fields are nullable, null
 * unless the Builder block sets them.
 */
package aws.sdk.kotlin.services.waf.model

class HttpRequest private constructor(builder: Builder) {
    val clientIp: String? = builder.clientIp
    val country: String? = builder.country
    val httpVersion: String? = builder.httpVersion
    val headers: List<HttpHeader>? = builder.headers
    val method: String? = builder.method
    val uri: String? = builder.uri

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): HttpRequest = Builder().apply(block).build()
    }

    class Builder {
        var clientIp: String? = null
        var country: String? = null
        var httpVersion: String? = null
        var headers: List<HttpHeader>? = null
        var method: String? = null
        var uri: String? = null

        @PublishedApi
        internal fun build(): HttpRequest = HttpRequest(this)
    }
}
