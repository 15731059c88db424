/*
 * A message-only service exception. Its Builder is internal, so only code in this module can
 * create one.
 */
package aws.sdk.kotlin.services.waf.model

class WafBadRequestException private constructor(builder: Builder) : WafException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): WafBadRequestException = WafBadRequestException(this)
    }
}
