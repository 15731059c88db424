/*
 * Names the byte match set to delete and carries a change token. Both are nullable and are copied
 * without checks from a Builder filled by the invoke block.
 */
package aws.sdk.kotlin.services.waf.model

class DeleteByteMatchSetRequest private constructor(builder: Builder) {
    val byteMatchSetId: String? = builder.byteMatchSetId
    val changeToken: String? = builder.changeToken

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): DeleteByteMatchSetRequest = Builder().apply(block).build()
    }

    class Builder {
        var byteMatchSetId: String? = null
        var changeToken: String? = null

        @PublishedApi
        internal fun build(): DeleteByteMatchSetRequest = DeleteByteMatchSetRequest(this)
    }
}
