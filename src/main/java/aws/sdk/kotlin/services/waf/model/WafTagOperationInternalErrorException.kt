/*
 * A message-only service exception. Its Builder is internal, so only code within this module can
 * construct one.
 */
package aws.sdk.kotlin.services.waf.model

class WafTagOperationInternalErrorException private constructor(builder: Builder) : WafException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): WafTagOperationInternalErrorException = WafTagOperationInternalErrorException(this)
    }
}
