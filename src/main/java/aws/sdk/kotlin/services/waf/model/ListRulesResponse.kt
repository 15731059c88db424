/*
 * Holds a list of RuleSummary items plus a nextMarker, both null when the Builder block leaves
 * them unset; objects come only from the companion invoke.
 */
package aws.sdk.kotlin.services.waf.model

class ListRulesResponse private constructor(builder: Builder) {
    val nextMarker: String? = builder.nextMarker
    val rules: List<RuleSummary>? = builder.rules

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ListRulesResponse = Builder().apply(block).build()
    }

    class Builder {
        var nextMarker: String? = null
        var rules: List<RuleSummary>? = null

        @PublishedApi
        internal fun build(): ListRulesResponse = ListRulesResponse(this)
    }
}
