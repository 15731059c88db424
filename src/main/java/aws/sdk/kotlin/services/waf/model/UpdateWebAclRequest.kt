/*
 * Updates a web ACL, named by id, with a change token, a list of updates and an optional new
 * default action. The companion invoke builds it from a lambda applied to a Builder.
 */
package aws.sdk.kotlin.services.waf.model

class UpdateWebAclRequest private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    /**
     * Optional, so leaving it unset still builds a valid request object.
     */
    val defaultAction: WafAction? = builder.defaultAction
    val updates: List<WebAclUpdate>? = builder.updates
    val webAclId: String? = builder.webAclId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): UpdateWebAclRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var defaultAction: WafAction? = null
        var updates: List<WebAclUpdate>? = null
        var webAclId: String? = null

        @PublishedApi
        internal fun build(): UpdateWebAclRequest = UpdateWebAclRequest(this)
    }
}
