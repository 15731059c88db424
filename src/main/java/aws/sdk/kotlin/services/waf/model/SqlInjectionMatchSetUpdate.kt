/*
 * Pairs a ChangeAction with one SqlInjectionMatchTuple as a single change to an SQL injection
 * match set; invoke applies the block to a new Builder and builds it, unset fields staying null.
 */
package aws.sdk.kotlin.services.waf.model

class SqlInjectionMatchSetUpdate private constructor(builder: Builder) {
    val action: ChangeAction? = builder.action
    val sqlInjectionMatchTuple: SqlInjectionMatchTuple? = builder.sqlInjectionMatchTuple

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): SqlInjectionMatchSetUpdate = Builder().apply(block).build()
    }

    class Builder {
        var action: ChangeAction? = null
        var sqlInjectionMatchTuple: SqlInjectionMatchTuple? = null

        @PublishedApi
        internal fun build(): SqlInjectionMatchSetUpdate = SqlInjectionMatchSetUpdate(this)
    }
}
