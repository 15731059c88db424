/*
 * Carries the id of the size constraint set to fetch; invoke applies the block to a new Builder
 * and builds it, and an unset id stays null.
 */
package aws.sdk.kotlin.services.waf.model

class GetSizeConstraintSetRequest private constructor(builder: Builder) {
    val sizeConstraintSetId: String? = builder.sizeConstraintSetId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GetSizeConstraintSetRequest = Builder().apply(block).build()
    }

    class Builder {
        var sizeConstraintSetId: String? = null

        @PublishedApi
        internal fun build(): GetSizeConstraintSetRequest = GetSizeConstraintSetRequest(this)
    }
}
