/*
 * A message-only service exception. Its internal Builder means only code in this module can
 * construct one.
 */
package aws.sdk.kotlin.services.waf.model

class WafSubscriptionNotFoundException private constructor(builder: Builder) : WafException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): WafSubscriptionNotFoundException = WafSubscriptionNotFoundException(this)
    }
}
