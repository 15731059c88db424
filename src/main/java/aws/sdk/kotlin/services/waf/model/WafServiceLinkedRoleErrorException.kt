/*
 * A message-only service exception. Its Builder is internal, so it can be created only inside this
 * module.
 */
package aws.sdk.kotlin.services.waf.model

class WafServiceLinkedRoleErrorException private constructor(builder: Builder) : WafException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): WafServiceLinkedRoleErrorException = WafServiceLinkedRoleErrorException(this)
    }
}
