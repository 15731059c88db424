/*
 * A message-only service exception. It is created only through its internal Builder within this
 * module.
 */
package aws.sdk.kotlin.services.waf.model

class WafInvalidAccountException private constructor(builder: Builder) : WafException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): WafInvalidAccountException = WafInvalidAccountException(this)
    }
}
