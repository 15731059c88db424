/*
 * Carries a change token and size constraint set id for a delete call; invoke creates a Builder,
 * applies the block to it, then reads both fields into read-only properties.
 */
package aws.sdk.kotlin.services.waf.model

class DeleteSizeConstraintSetRequest private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val sizeConstraintSetId: String? = builder.sizeConstraintSetId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): DeleteSizeConstraintSetRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var sizeConstraintSetId: String? = null

        @PublishedApi
        internal fun build(): DeleteSizeConstraintSetRequest = DeleteSizeConstraintSetRequest(this)
    }
}
