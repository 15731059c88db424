/*
 * A message-only service exception. Its Builder is internal, so only this module can construct
 * one.
 */
package aws.sdk.kotlin.services.waf.model

class WafNonEmptyEntityException private constructor(builder: Builder) : WafException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): WafNonEmptyEntityException = WafNonEmptyEntityException(this)
    }
}
