/*
 * Holds an ipSetId and name as the short form listed by ListIpSetsResponse; built through invoke,
 * with any field the block skips left null.
 */
package aws.sdk.kotlin.services.waf.model

class IpSetSummary private constructor(builder: Builder) {
    val ipSetId: String? = builder.ipSetId
    val name: String? = builder.name

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): IpSetSummary = Builder().apply(block).build()
    }

    class Builder {
        var ipSetId: String? = null
        var name: String? = null

        @PublishedApi
        internal fun build(): IpSetSummary = IpSetSummary(this)
    }
}
