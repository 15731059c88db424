/*
 * A message-only service exception. Its internal Builder means only code in this module can create
 * one.
 */
package aws.sdk.kotlin.services.waf.model

class WafInvalidOperationException private constructor(builder: Builder) : WafException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): WafInvalidOperationException = WafInvalidOperationException(this)
    }
}
