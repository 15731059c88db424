/*
 * Ties a FieldToMatch to a TextTransformation as one SQL injection match entry; both are nullable,
 * and SqlInjectionMatchSetUpdate carries one of these built through the companion invoke.
 */
package aws.sdk.kotlin.services.waf.model

class SqlInjectionMatchTuple private constructor(builder: Builder) {
    val fieldToMatch: FieldToMatch? = builder.fieldToMatch
    val textTransformation: TextTransformation? = builder.textTransformation

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): SqlInjectionMatchTuple = Builder().apply(block).build()
    }

    class Builder {
        var fieldToMatch: FieldToMatch? = null
        var textTransformation: TextTransformation? = null

        @PublishedApi
        internal fun build(): SqlInjectionMatchTuple = SqlInjectionMatchTuple(this)
    }
}
