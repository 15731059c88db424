/*
 * Holds a page of IpSetSummary items and a nextMarker, both nullable; build() reads them from the
 * Builder once, so later builder reassignments do not change the response.
 */
package aws.sdk.kotlin.services.waf.model

class ListIpSetsResponse private constructor(builder: Builder) {
    val ipSets: List<IpSetSummary>? = builder.ipSets
    val nextMarker: String? = builder.nextMarker

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ListIpSetsResponse = Builder().apply(block).build()
    }

    class Builder {
        var ipSets: List<IpSetSummary>? = null
        var nextMarker: String? = null

        @PublishedApi
        internal fun build(): ListIpSetsResponse = ListIpSetsResponse(this)
    }
}
