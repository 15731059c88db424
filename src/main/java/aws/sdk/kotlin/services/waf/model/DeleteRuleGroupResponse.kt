/*
 * Wraps the change token from a rule group delete; the object can only be made through the
 * companion invoke, since its constructor is private.
 */
package aws.sdk.kotlin.services.waf.model

class DeleteRuleGroupResponse private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): DeleteRuleGroupResponse = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null

        @PublishedApi
        internal fun build(): DeleteRuleGroupResponse = DeleteRuleGroupResponse(this)
    }
}
