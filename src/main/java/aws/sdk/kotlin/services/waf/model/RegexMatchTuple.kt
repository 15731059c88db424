/*
 * Ties a FieldToMatch, a TextTransformation and a regexPatternSetId together as one regex match
 * entry; RegexMatchSetUpdate carries one of these, and each field is null unless the Builder block
 * assigns it.
 */
package aws.sdk.kotlin.services.waf.model

class RegexMatchTuple private constructor(builder: Builder) {
    val fieldToMatch: FieldToMatch? = builder.fieldToMatch
    val regexPatternSetId: String? = builder.regexPatternSetId
    val textTransformation: TextTransformation? = builder.textTransformation

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): RegexMatchTuple = Builder().apply(block).build()
    }

    class Builder {
        var fieldToMatch: FieldToMatch? = null
        var regexPatternSetId: String? = null
        var textTransformation: TextTransformation? = null

        @PublishedApi
        internal fun build(): RegexMatchTuple = RegexMatchTuple(this)
    }
}
