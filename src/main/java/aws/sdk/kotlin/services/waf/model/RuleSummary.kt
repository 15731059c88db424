/*
 * Holds a ruleId and name as the short form listed by ListRulesResponse; built through invoke,
 * null where the block sets nothing.
 */
package aws.sdk.kotlin.services.waf.model

class RuleSummary private constructor(builder: Builder) {
    val name: String? = builder.name
    val ruleId: String? = builder.ruleId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): RuleSummary = Builder().apply(block).build()
    }

    class Builder {
        var name: String? = null
        var ruleId: String? = null

        @PublishedApi
        internal fun build(): RuleSummary = RuleSummary(this)
    }
}
