/*
 * Request for rule creation, built by applying the caller's block to a Builder and copying its
 * four nullable fields. build adds no checks, so a missing changeToken or name is carried as null,
 * and the tags list is stored by reference.
 */
package aws.sdk.kotlin.services.waf.model

class CreateRuleRequest private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val metricName: String? = builder.metricName
    val name: String? = builder.name
    val tags: List<Tag>? = builder.tags

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): CreateRuleRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var metricName: String? = null
        var name: String? = null
        var tags: List<Tag>? = null

        @PublishedApi
        internal fun build(): CreateRuleRequest = CreateRuleRequest(this)
    }
}
