/*
 * Immutable value built through its nested Builder. The invoke operator creates a Builder, runs
 * the caller's block, and build copies each of the six fields into the new object. Every field is
 * nullable, unset fields stay null, and build does no validation.
 */
package aws.sdk.kotlin.services.waf.model

class ActivatedRule private constructor(builder: Builder) {
    val action: WafAction? = builder.action
    val excludedRules: List<ExcludedRule>? = builder.excludedRules
    val overrideAction: WafOverrideAction? = builder.overrideAction
    val priority: Int? = builder.priority
    val ruleId: String? = builder.ruleId
    val type: WafRuleType? = builder.type

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ActivatedRule = Builder().apply(block).build()
    }

    class Builder {
        var action: WafAction? = null
        var excludedRules: List<ExcludedRule>? = null
        var overrideAction: WafOverrideAction? = null
        var priority: Int? = null
        var ruleId: String? = null
        var type: WafRuleType? = null

        @PublishedApi
        internal fun build(): ActivatedRule = ActivatedRule(this)
    }
}
