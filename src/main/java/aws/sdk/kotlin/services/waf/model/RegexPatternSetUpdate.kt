/*
 * Pairs a ChangeAction with one regexPatternString as a single change to a regex pattern set; both
 * are nullable, and build() applies no check to the pattern string.
 */
package aws.sdk.kotlin.services.waf.model

class RegexPatternSetUpdate private constructor(builder: Builder) {
    val action: ChangeAction? = builder.action
    val regexPatternString: String? = builder.regexPatternString

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): RegexPatternSetUpdate = Builder().apply(block).build()
    }

    class Builder {
        var action: ChangeAction? = null
        var regexPatternString: String? = null

        @PublishedApi
        internal fun build(): RegexPatternSetUpdate = RegexPatternSetUpdate(this)
    }
}
