/*
 * Carries a regex pattern set id, a change token and the updates for that set. The companion
 * invoke applies a lambda to a Builder and freezes the result.
 */
package aws.sdk.kotlin.services.waf.model

class UpdateRegexPatternSetRequest private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val regexPatternSetId: String? = builder.regexPatternSetId
    val updates: List<RegexPatternSetUpdate>? = builder.updates

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): UpdateRegexPatternSetRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var regexPatternSetId: String? = null
        /**
         * Stays null unless the block assigns it, and build does not reject that.
         */
        var updates: List<RegexPatternSetUpdate>? = null

        @PublishedApi
        internal fun build(): UpdateRegexPatternSetRequest = UpdateRegexPatternSetRequest(this)
    }
}
