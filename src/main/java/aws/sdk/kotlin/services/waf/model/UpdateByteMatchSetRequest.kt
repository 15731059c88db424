/*
 * Asks for a byte match set, named by id, to be changed by a list of updates, guarded by a change
 * token. The companion invoke builds it from a lambda.
 */
package aws.sdk.kotlin.services.waf.model

class UpdateByteMatchSetRequest private constructor(builder: Builder) {
    val byteMatchSetId: String? = builder.byteMatchSetId
    val changeToken: String? = builder.changeToken
    val updates: List<ByteMatchSetUpdate>? = builder.updates

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): UpdateByteMatchSetRequest = Builder().apply(block).build()
    }

    class Builder {
        var byteMatchSetId: String? = null
        var changeToken: String? = null
        var updates: List<ByteMatchSetUpdate>? = null

        @PublishedApi
        internal fun build(): UpdateByteMatchSetRequest = UpdateByteMatchSetRequest(this)
    }
}
