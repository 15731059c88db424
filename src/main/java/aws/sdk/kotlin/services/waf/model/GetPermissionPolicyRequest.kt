/*
 * Carries the resourceArn whose permission policy is requested; invoke runs the block on a new
 * Builder and builds the request, with resourceArn null if unset.
 */
package aws.sdk.kotlin.services.waf.model

class GetPermissionPolicyRequest private constructor(builder: Builder) {
    val resourceArn: String? = builder.resourceArn

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GetPermissionPolicyRequest = Builder().apply(block).build()
    }

    class Builder {
        var resourceArn: String? = null

        @PublishedApi
        internal fun build(): GetPermissionPolicyRequest = GetPermissionPolicyRequest(this)
    }
}
