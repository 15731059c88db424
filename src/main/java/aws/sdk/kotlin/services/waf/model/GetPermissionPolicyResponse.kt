/*
 * Holds the policy returned for a resource as a nullable String, built through invoke and the
 * internal build() marked PublishedApi.
 */
package aws.sdk.kotlin.services.waf.model

class GetPermissionPolicyResponse private constructor(builder: Builder) {
    val policy: String? = builder.policy

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GetPermissionPolicyResponse = Builder().apply(block).build()
    }

    class Builder {
        var policy: String? = null

        @PublishedApi
        internal fun build(): GetPermissionPolicyResponse = GetPermissionPolicyResponse(this)
    }
}
