/*
 * Holds the change token that a web ACL update returns, and the lambda-filled Builder leaves it
 * null when unset.
 */
package aws.sdk.kotlin.services.waf.model

class UpdateWebAclResponse private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): UpdateWebAclResponse = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null

        @PublishedApi
        internal fun build(): UpdateWebAclResponse = UpdateWebAclResponse(this)
    }
}
