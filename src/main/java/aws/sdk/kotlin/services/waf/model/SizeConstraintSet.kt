/*
 * Groups SizeConstraint entries under a sizeConstraintSetId and name; GetSizeConstraintSetResponse
 * returns one of these, and build() reads the builder once, so later builder reassignments leave
 * the built set unchanged.
 */
package aws.sdk.kotlin.services.waf.model

class SizeConstraintSet private constructor(builder: Builder) {
    val name: String? = builder.name
    val sizeConstraintSetId: String? = builder.sizeConstraintSetId
    val sizeConstraints: List<SizeConstraint>? = builder.sizeConstraints

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): SizeConstraintSet = Builder().apply(block).build()
    }

    class Builder {
        var name: String? = null
        var sizeConstraintSetId: String? = null
        var sizeConstraints: List<SizeConstraint>? = null

        @PublishedApi
        internal fun build(): SizeConstraintSet = SizeConstraintSet(this)
    }
}
