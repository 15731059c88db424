/*
 * Groups a named list of GeoMatchConstraint items under a set id; the list reference given to the
 * Builder is the one stored, and all three fields are null unless the block sets them.
 */
package aws.sdk.kotlin.services.waf.model

class GeoMatchSet private constructor(builder: Builder) {
    val geoMatchConstraints: List<GeoMatchConstraint>? = builder.geoMatchConstraints
    val geoMatchSetId: String? = builder.geoMatchSetId
    val name: String? = builder.name

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GeoMatchSet = Builder().apply(block).build()
    }

    class Builder {
        var geoMatchConstraints: List<GeoMatchConstraint>? = null
        var geoMatchSetId: String? = null
        var name: String? = null

        @PublishedApi
        internal fun build(): GeoMatchSet = GeoMatchSet(this)
    }
}
