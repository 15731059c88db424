/*
 * Describes one size check: a ComparisonOperator, the FieldToMatch to measure, a
 * TextTransformation and a size; size is a non-null Long defaulting to 0L, so a block that never
 * sets it builds with size 0 rather than null.
 */
package aws.sdk.kotlin.services.waf.model

class SizeConstraint private constructor(builder: Builder) {
    val comparisonOperator: ComparisonOperator? = builder.comparisonOperator
    val fieldToMatch: FieldToMatch? = builder.fieldToMatch
    val size: Long = builder.size
    val textTransformation: TextTransformation? = builder.textTransformation

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): SizeConstraint = Builder().apply(block).build()
    }

    class Builder {
        var comparisonOperator: ComparisonOperator? = null
        var fieldToMatch: FieldToMatch? = null
        var size: Long = 0L
        var textTransformation: TextTransformation? = null

        @PublishedApi
        internal fun build(): SizeConstraint = SizeConstraint(this)
    }
}
