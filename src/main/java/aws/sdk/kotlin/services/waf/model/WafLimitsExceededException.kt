/*
 * A message-only service exception. Its internal Builder keeps construction inside this module.
 */
package aws.sdk.kotlin.services.waf.model

class WafLimitsExceededException private constructor(builder: Builder) : WafException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): WafLimitsExceededException = WafLimitsExceededException(this)
    }
}
