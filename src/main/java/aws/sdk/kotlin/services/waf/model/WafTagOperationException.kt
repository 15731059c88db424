/*
 * A message-only service exception. The internal Builder confines its creation to this module.
 */
package aws.sdk.kotlin.services.waf.model

class WafTagOperationException private constructor(builder: Builder) : WafException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): WafTagOperationException = WafTagOperationException(this)
    }
}
