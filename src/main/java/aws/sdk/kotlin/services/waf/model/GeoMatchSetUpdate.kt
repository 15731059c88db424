/*
 * Pairs a ChangeAction with one GeoMatchConstraint as a single change to a geo match set; invoke
 * configures a Builder and builds it, leaving unset fields null.
 */
package aws.sdk.kotlin.services.waf.model

class GeoMatchSetUpdate private constructor(builder: Builder) {
    val action: ChangeAction? = builder.action
    val geoMatchConstraint: GeoMatchConstraint? = builder.geoMatchConstraint

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GeoMatchSetUpdate = Builder().apply(block).build()
    }

    class Builder {
        var action: ChangeAction? = null
        var geoMatchConstraint: GeoMatchConstraint? = null

        @PublishedApi
        internal fun build(): GeoMatchSetUpdate = GeoMatchSetUpdate(this)
    }
}
