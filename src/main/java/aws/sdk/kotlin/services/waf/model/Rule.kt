/*
 * Describes a rule by ruleId, name and metricName, plus its list of Predicate entries; invoke
 * configures a Builder and build() passes it to the private constructor, which reads all four
 * fields.
 */
package aws.sdk.kotlin.services.waf.model

class Rule private constructor(builder: Builder) {
    val metricName: String? = builder.metricName
    val name: String? = builder.name
    val predicates: List<Predicate>? = builder.predicates
    val ruleId: String? = builder.ruleId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): Rule = Builder().apply(block).build()
    }

    class Builder {
        var metricName: String? = null
        var name: String? = null
        var predicates: List<Predicate>? = null
        var ruleId: String? = null

        @PublishedApi
        internal fun build(): Rule = Rule(this)
    }
}
