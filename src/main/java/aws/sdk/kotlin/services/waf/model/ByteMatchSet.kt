/*
 * Immutable record assembled through Builder. invoke applies the caller's block to a new Builder,
 * and build copies byteMatchSetId, byteMatchTuples and name, leaving any unset one null. The tuple
 * list reference is kept as is, not copied.
 */
package aws.sdk.kotlin.services.waf.model

class ByteMatchSet private constructor(builder: Builder) {
    val byteMatchSetId: String? = builder.byteMatchSetId
    val byteMatchTuples: List<ByteMatchTuple>? = builder.byteMatchTuples
    val name: String? = builder.name

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ByteMatchSet = Builder().apply(block).build()
    }

    class Builder {
        var byteMatchSetId: String? = null
        var byteMatchTuples: List<ByteMatchTuple>? = null
        var name: String? = null

        @PublishedApi
        internal fun build(): ByteMatchSet = ByteMatchSet(this)
    }
}
