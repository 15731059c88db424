/*
 * Carries a limit and nextMarker for listing IP sets; limit is a non-null Int defaulting to 0, so
 * a block that skips it builds with limit 0.
 */
package aws.sdk.kotlin.services.waf.model

class ListIpSetsRequest private constructor(builder: Builder) {
    val limit: Int = builder.limit
    val nextMarker: String? = builder.nextMarker

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ListIpSetsRequest = Builder().apply(block).build()
    }

    class Builder {
        var limit: Int = 0
        var nextMarker: String? = null

        @PublishedApi
        internal fun build(): ListIpSetsRequest = ListIpSetsRequest(this)
    }
}
