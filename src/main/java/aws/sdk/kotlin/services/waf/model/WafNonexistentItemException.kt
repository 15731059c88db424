/*
 * A message-only service exception. Its internal Builder restricts creation to code in this
 * module.
 */
package aws.sdk.kotlin.services.waf.model

class WafNonexistentItemException private constructor(builder: Builder) : WafException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): WafNonexistentItemException = WafNonexistentItemException(this)
    }
}
