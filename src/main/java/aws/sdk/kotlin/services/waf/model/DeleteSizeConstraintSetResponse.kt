/*
 * Holds the change token from a size constraint set delete, built by invoke from a configured
 * Builder; if the block sets nothing, changeToken is null.
 */
package aws.sdk.kotlin.services.waf.model

class DeleteSizeConstraintSetResponse private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): DeleteSizeConstraintSetResponse = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null

        @PublishedApi
        internal fun build(): DeleteSizeConstraintSetResponse = DeleteSizeConstraintSetResponse(this)
    }
}
