/*
 * Names a resource ARN and the tag keys to remove from it. The companion invoke fills a Builder
 * through a lambda, and the request reads its fields from that Builder.
 */
package aws.sdk.kotlin.services.waf.model

class UntagResourceRequest private constructor(builder: Builder) {
    val resourceArn: String? = builder.resourceArn
    val tagKeys: List<String>? = builder.tagKeys

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): UntagResourceRequest = Builder().apply(block).build()
    }

    class Builder {
        var resourceArn: String? = null
        var tagKeys: List<String>? = null

        @PublishedApi
        internal fun build(): UntagResourceRequest = UntagResourceRequest(this)
    }
}
