/*
 * A message-only service exception. Only code in this module can create one, through the internal
 * Builder.
 */
package aws.sdk.kotlin.services.waf.model

class WafInvalidParameterException private constructor(builder: Builder) : WafException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): WafInvalidParameterException = WafInvalidParameterException(this)
    }
}
