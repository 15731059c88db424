/*
 * Carries a change token and SQL injection match set id for a delete call; both are nullable and
 * build() checks neither, so a block that sets neither yields two nulls.
 */
package aws.sdk.kotlin.services.waf.model

class DeleteSqlInjectionMatchSetRequest private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val sqlInjectionMatchSetId: String? = builder.sqlInjectionMatchSetId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): DeleteSqlInjectionMatchSetRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var sqlInjectionMatchSetId: String? = null

        @PublishedApi
        internal fun build(): DeleteSqlInjectionMatchSetRequest = DeleteSqlInjectionMatchSetRequest(this)
    }
}
