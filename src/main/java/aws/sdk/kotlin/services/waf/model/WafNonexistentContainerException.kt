/*
 * A message-only service exception. Its internal Builder is the only way to create one, and only
 * from inside this module.
 */
package aws.sdk.kotlin.services.waf.model

class WafNonexistentContainerException private constructor(builder: Builder) : WafException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): WafNonexistentContainerException = WafNonexistentContainerException(this)
    }
}
