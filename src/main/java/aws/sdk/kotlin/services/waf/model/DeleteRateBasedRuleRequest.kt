/*
 * Change token plus the id of the rate-based rule to delete, both copied without checks from a
 * Builder that the caller's block fills.
 */
package aws.sdk.kotlin.services.waf.model

class DeleteRateBasedRuleRequest private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val ruleId: String? = builder.ruleId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): DeleteRateBasedRuleRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var ruleId: String? = null

        @PublishedApi
        internal fun build(): DeleteRateBasedRuleRequest = DeleteRateBasedRuleRequest(this)
    }
}
