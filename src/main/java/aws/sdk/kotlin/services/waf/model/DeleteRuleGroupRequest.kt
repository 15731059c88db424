/*
 * Carries a change token and rule group id for a delete call, created only through invoke, which
 * configures a Builder in a block and calls the internal build().
 */
package aws.sdk.kotlin.services.waf.model

class DeleteRuleGroupRequest private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val ruleGroupId: String? = builder.ruleGroupId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): DeleteRuleGroupRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var ruleGroupId: String? = null

        @PublishedApi
        internal fun build(): DeleteRuleGroupRequest = DeleteRuleGroupRequest(this)
    }
}
