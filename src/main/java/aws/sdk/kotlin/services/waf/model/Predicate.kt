/*
 * Links a rule to a dataId of a given PredicateType, with negated as a nullable Boolean, so an
 * unset flag is null rather than false; Rule holds a list of these.
 */
package aws.sdk.kotlin.services.waf.model

class Predicate private constructor(builder: Builder) {
    val dataId: String? = builder.dataId
    val negated: Boolean? = builder.negated
    val type: PredicateType? = builder.type

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): Predicate = Builder().apply(block).build()
    }

    class Builder {
        var dataId: String? = null
        var negated: Boolean? = null
        var type: PredicateType? = null

        @PublishedApi
        internal fun build(): Predicate = Predicate(this)
    }
}
