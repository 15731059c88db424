/*
 * Carries ruleId and a nextMarker for a managed keys query; invoke builds it from a Builder block,
 * and a field the block skips, such as nextMarker, stays null.
 */
package aws.sdk.kotlin.services.waf.model

class GetRateBasedRuleManagedKeysRequest private constructor(builder: Builder) {
    val nextMarker: String? = builder.nextMarker
    val ruleId: String? = builder.ruleId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GetRateBasedRuleManagedKeysRequest = Builder().apply(block).build()
    }

    class Builder {
        var nextMarker: String? = null
        var ruleId: String? = null

        @PublishedApi
        internal fun build(): GetRateBasedRuleManagedKeysRequest = GetRateBasedRuleManagedKeysRequest(this)
    }
}
