/*
 * Asks for a regex match set, named by id, to be changed by a list of updates, guarded by a change
 * token. Values come from a Builder filled by the companion invoke.
 */
package aws.sdk.kotlin.services.waf.model

class UpdateRegexMatchSetRequest private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val regexMatchSetId: String? = builder.regexMatchSetId
    val updates: List<RegexMatchSetUpdate>? = builder.updates

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): UpdateRegexMatchSetRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var regexMatchSetId: String? = null
        /**
         * Stays null unless the block assigns it, and build still succeeds.
         */
        var updates: List<RegexMatchSetUpdate>? = null

        @PublishedApi
        internal fun build(): UpdateRegexMatchSetRequest = UpdateRegexMatchSetRequest(this)
    }
}
