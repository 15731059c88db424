/*
 * A message-only service exception. Its internal Builder limits creation to code in this module.
 */
package aws.sdk.kotlin.services.waf.model

class WafInternalErrorException private constructor(builder: Builder) : WafException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): WafInternalErrorException = WafInternalErrorException(this)
    }
}
