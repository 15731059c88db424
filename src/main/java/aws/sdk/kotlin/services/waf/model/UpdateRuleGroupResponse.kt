/*
 * Carries the change token returned after a rule group update. The Builder leaves it null unless
 * it is assigned.
 */
package aws.sdk.kotlin.services.waf.model

class UpdateRuleGroupResponse private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): UpdateRuleGroupResponse = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null

        @PublishedApi
        internal fun build(): UpdateRuleGroupResponse = UpdateRuleGroupResponse(this)
    }
}
