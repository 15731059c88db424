/*
 * Carries a web ACL id, rule id, TimeWindow and maxItems for a sampled requests query; maxItems is
 * a non-null Long that defaults to 0L in the Builder, so leaving it unset builds with zero rather
 * than null.
 */
package aws.sdk.kotlin.services.waf.model

class GetSampledRequestsRequest private constructor(builder: Builder) {
    val maxItems: Long = builder.maxItems
    val ruleId: String? = builder.ruleId
    val timeWindow: TimeWindow? = builder.timeWindow
    val webAclId: String? = builder.webAclId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GetSampledRequestsRequest = Builder().apply(block).build()
    }

    class Builder {
        var maxItems: Long = 0L
        var ruleId: String? = null
        var timeWindow: TimeWindow? = null
        var webAclId: String? = null

        @PublishedApi
        internal fun build(): GetSampledRequestsRequest = GetSampledRequestsRequest(this)
    }
}
