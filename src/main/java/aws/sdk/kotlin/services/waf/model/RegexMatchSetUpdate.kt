/*
 * Pairs a ChangeAction with one RegexMatchTuple as a single change to a regex match set; the tuple
 * is built separately and stored by reference through the Builder.
 */
package aws.sdk.kotlin.services.waf.model

class RegexMatchSetUpdate private constructor(builder: Builder) {
    val action: ChangeAction? = builder.action
    val regexMatchTuple: RegexMatchTuple? = builder.regexMatchTuple

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): RegexMatchSetUpdate = Builder().apply(block).build()
    }

    class Builder {
        var action: ChangeAction? = null
        var regexMatchTuple: RegexMatchTuple? = null

        @PublishedApi
        internal fun build(): RegexMatchSetUpdate = RegexMatchSetUpdate(this)
    }
}
