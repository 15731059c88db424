/*
 * Pairs a ChangeAction with the ByteMatchTuple it applies to. It is built by running the caller's
 * block on a Builder and copying both nullable fields.
 */
package aws.sdk.kotlin.services.waf.model

class ByteMatchSetUpdate private constructor(builder: Builder) {
    val action: ChangeAction? = builder.action
    val byteMatchTuple: ByteMatchTuple? = builder.byteMatchTuple

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ByteMatchSetUpdate = Builder().apply(block).build()
    }

    class Builder {
        var action: ChangeAction? = null
        var byteMatchTuple: ByteMatchTuple? = null

        @PublishedApi
        internal fun build(): ByteMatchSetUpdate = ByteMatchSetUpdate(this)
    }
}
