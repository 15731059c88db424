/*
 * Describes a request field to match: a MatchFieldType plus a data string, both nullable and set
 * through the Builder block passed to invoke.
 */
package aws.sdk.kotlin.services.waf.model

class FieldToMatch private constructor(builder: Builder) {
    val data: String? = builder.data
    val type: MatchFieldType? = builder.type

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): FieldToMatch = Builder().apply(block).build()
    }

    class Builder {
        var data: String? = null
        var type: MatchFieldType? = null

        @PublishedApi
        internal fun build(): FieldToMatch = FieldToMatch(this)
    }
}
