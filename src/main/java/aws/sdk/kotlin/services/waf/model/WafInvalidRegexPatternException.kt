/*
 * A message-only service exception. Its Builder is internal, so it can be created only from this
 * module.
 */
package aws.sdk.kotlin.services.waf.model

class WafInvalidRegexPatternException private constructor(builder: Builder) : WafException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): WafInvalidRegexPatternException = WafInvalidRegexPatternException(this)
    }
}
