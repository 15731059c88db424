/*
 * Pairs a geo match set id and a change token with the updates to apply to that set.
 */
package aws.sdk.kotlin.services.waf.model

class UpdateGeoMatchSetRequest private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val geoMatchSetId: String? = builder.geoMatchSetId
    val updates: List<GeoMatchSetUpdate>? = builder.updates

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): UpdateGeoMatchSetRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var geoMatchSetId: String? = null
        var updates: List<GeoMatchSetUpdate>? = null

        @PublishedApi
        internal fun build(): UpdateGeoMatchSetRequest = UpdateGeoMatchSetRequest(this)
    }
}
