/*
 * Pairs a GeoMatchConstraintType with a GeoMatchConstraintValue; invoke applies the block to a new
 * Builder and build() hands it to the private constructor, which reads both fields, leaving unset
 * ones null.
 */
package aws.sdk.kotlin.services.waf.model

class GeoMatchConstraint private constructor(builder: Builder) {
    val type: GeoMatchConstraintType? = builder.type
    val value: GeoMatchConstraintValue? = builder.value

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GeoMatchConstraint = Builder().apply(block).build()
    }

    class Builder {
        var type: GeoMatchConstraintType? = null
        var value: GeoMatchConstraintValue? = null

        @PublishedApi
        internal fun build(): GeoMatchConstraint = GeoMatchConstraint(this)
    }
}
