/*
 * Reply carrying the change token and the created SizeConstraintSet. As with the other models, a
 * Builder is filled by the block and build copies both nullable fields.
 */
package aws.sdk.kotlin.services.waf.model

class CreateSizeConstraintSetResponse private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val sizeConstraintSet: SizeConstraintSet? = builder.sizeConstraintSet

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): CreateSizeConstraintSetResponse = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var sizeConstraintSet: SizeConstraintSet? = null

        @PublishedApi
        internal fun build(): CreateSizeConstraintSetResponse = CreateSizeConstraintSetResponse(this)
    }
}
