/*
 * Reply holding the change token and the created rule. Both come from a Builder filled by the
 * caller's block and are null when left unset.
 */
package aws.sdk.kotlin.services.waf.model

class CreateRuleResponse private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val rule: Rule? = builder.rule

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): CreateRuleResponse = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var rule: Rule? = null

        @PublishedApi
        internal fun build(): CreateRuleResponse = CreateRuleResponse(this)
    }
}
