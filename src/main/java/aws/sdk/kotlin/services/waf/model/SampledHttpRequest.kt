/*
 * Records one sampled request: the HttpRequest, an action string, the rule within a rule group, a
 * java.time.Instant timestamp and a weight; weight is a non-null Long defaulting to 0L, so an
 * unset weight reads as 0 while the rest read as null.
 */
package aws.sdk.kotlin.services.waf.model

import java.time.Instant

class SampledHttpRequest private constructor(builder: Builder) {
    val action: String? = builder.action
    val request: HttpRequest? = builder.request
    val ruleWithinRuleGroup: String? = builder.ruleWithinRuleGroup
    val timestamp: Instant? = builder.timestamp
    val weight: Long = builder.weight

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): SampledHttpRequest = Builder().apply(block).build()
    }

    class Builder {
        var action: String? = null
        var request: HttpRequest? = null
        var ruleWithinRuleGroup: String? = null
        var timestamp: Instant? = null
        var weight: Long = 0L

        @PublishedApi
        internal fun build(): SampledHttpRequest = SampledHttpRequest(this)
    }
}
