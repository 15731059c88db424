/*
 * Holds a ruleGroupId, name and metricName summarizing a subscribed rule group; invoke runs the
 * block on a new Builder and build() passes it to the private constructor, leaving unset fields
 * null.
 */
package aws.sdk.kotlin.services.waf.model

class SubscribedRuleGroupSummary private constructor(builder: Builder) {
    val metricName: String? = builder.metricName
    val name: String? = builder.name
    val ruleGroupId: String? = builder.ruleGroupId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): SubscribedRuleGroupSummary = Builder().apply(block).build()
    }

    class Builder {
        var metricName: String? = null
        var name: String? = null
        var ruleGroupId: String? = null

        @PublishedApi
        internal fun build(): SubscribedRuleGroupSummary = SubscribedRuleGroupSummary(this)
    }
}
