/*
 * Carries a change token and regex match set id for a delete call; the companion invoke runs the
 * given block on a new Builder and builds it, so unset fields stay null.
 */
package aws.sdk.kotlin.services.waf.model

class DeleteRegexMatchSetRequest private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val regexMatchSetId: String? = builder.regexMatchSetId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): DeleteRegexMatchSetRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var regexMatchSetId: String? = null

        @PublishedApi
        internal fun build(): DeleteRegexMatchSetRequest = DeleteRegexMatchSetRequest(this)
    }
}
