/*
 * Names one rule by ruleId as an excluded rule; built by invoke from a Builder block, with ruleId
 * left null if not set.
 */
package aws.sdk.kotlin.services.waf.model

class ExcludedRule private constructor(builder: Builder) {
    val ruleId: String? = builder.ruleId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ExcludedRule = Builder().apply(block).build()
    }

    class Builder {
        var ruleId: String? = null

        @PublishedApi
        internal fun build(): ExcludedRule = ExcludedRule(this)
    }
}
