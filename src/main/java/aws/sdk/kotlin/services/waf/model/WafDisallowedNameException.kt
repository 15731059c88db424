/*
 * A message-only service exception. Only code in this module can reach its internal Builder to
 * create one.
 */
package aws.sdk.kotlin.services.waf.model

class WafDisallowedNameException private constructor(builder: Builder) : WafException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): WafDisallowedNameException = WafDisallowedNameException(this)
    }
}
