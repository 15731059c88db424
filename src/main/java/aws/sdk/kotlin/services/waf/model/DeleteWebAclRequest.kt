/*
 * Carries a change token and web ACL id for a delete call; callers set webAclId and changeToken
 * inside the block passed to the companion invoke, which then builds the request.
 */
package aws.sdk.kotlin.services.waf.model

class DeleteWebAclRequest private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val webAclId: String? = builder.webAclId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): DeleteWebAclRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var webAclId: String? = null

        @PublishedApi
        internal fun build(): DeleteWebAclRequest = DeleteWebAclRequest(this)
    }
}
