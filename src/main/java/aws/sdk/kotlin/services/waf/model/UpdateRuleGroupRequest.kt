/*
 * Asks for a rule group, named by id, to be changed by a list of updates under a change token. Its
 * fields are read once from the Builder filled by the companion invoke.
 */
package aws.sdk.kotlin.services.waf.model

class UpdateRuleGroupRequest private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val ruleGroupId: String? = builder.ruleGroupId
    val updates: List<RuleGroupUpdate>? = builder.updates

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): UpdateRuleGroupRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var ruleGroupId: String? = null
        var updates: List<RuleGroupUpdate>? = null

        @PublishedApi
        internal fun build(): UpdateRuleGroupRequest = UpdateRuleGroupRequest(this)
    }
}
