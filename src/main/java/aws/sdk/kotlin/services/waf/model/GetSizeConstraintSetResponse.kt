/*
 * Wraps the SizeConstraintSet returned by a fetch, or null if the Builder never set it; objects
 * are built only through the companion invoke and internal build().
 */
package aws.sdk.kotlin.services.waf.model

class GetSizeConstraintSetResponse private constructor(builder: Builder) {
    val sizeConstraintSet: SizeConstraintSet? = builder.sizeConstraintSet

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GetSizeConstraintSetResponse = Builder().apply(block).build()
    }

    class Builder {
        var sizeConstraintSet: SizeConstraintSet? = null

        @PublishedApi
        internal fun build(): GetSizeConstraintSetResponse = GetSizeConstraintSetResponse(this)
    }
}
