/*
 * Immutable match tuple built through invoke and Builder. Each of the four fields is copied from
 * the builder and is null if the block did not set it.
 */
package aws.sdk.kotlin.services.waf.model

class ByteMatchTuple private constructor(builder: Builder) {
    val fieldToMatch: FieldToMatch? = builder.fieldToMatch
    val positionalConstraint: PositionalConstraint? = builder.positionalConstraint
    /**
     * The same ByteArray the builder held is stored here, so later writes to that array show
     * through.
     */
    val targetString: ByteArray? = builder.targetString
    val textTransformation: TextTransformation? = builder.textTransformation

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ByteMatchTuple = Builder().apply(block).build()
    }

    class Builder {
        var fieldToMatch: FieldToMatch? = null
        var positionalConstraint: PositionalConstraint? = null
        var targetString: ByteArray? = null
        var textTransformation: TextTransformation? = null

        @PublishedApi
        internal fun build(): ByteMatchTuple = ByteMatchTuple(this)
    }
}
