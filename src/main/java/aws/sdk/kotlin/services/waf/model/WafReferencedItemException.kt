/*
 * A message-only service exception. Its internal Builder keeps creation within this module.
 */
package aws.sdk.kotlin.services.waf.model

class WafReferencedItemException private constructor(builder: Builder) : WafException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): WafReferencedItemException = WafReferencedItemException(this)
    }
}
