/*
 * Holds one header as a nullable name and value pair; HttpRequest keeps a list of these, and each
 * is built through invoke.
 */
package aws.sdk.kotlin.services.waf.model

class HttpHeader private constructor(builder: Builder) {
    val name: String? = builder.name
    val value: String? = builder.value

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): HttpHeader = Builder().apply(block).build()
    }

    class Builder {
        var name: String? = null
        var value: String? = null

        @PublishedApi
        internal fun build(): HttpHeader = HttpHeader(this)
    }
}
