/*
 * Holds a list of managed key strings and a nextMarker, both nullable; the Builder's list
 * reference is stored as given, and build() passes the builder once to the private constructor.
 */
package aws.sdk.kotlin.services.waf.model

class GetRateBasedRuleManagedKeysResponse private constructor(builder: Builder) {
    val managedKeys: List<String>? = builder.managedKeys
    val nextMarker: String? = builder.nextMarker

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GetRateBasedRuleManagedKeysResponse = Builder().apply(block).build()
    }

    class Builder {
        var managedKeys: List<String>? = null
        var nextMarker: String? = null

        @PublishedApi
        internal fun build(): GetRateBasedRuleManagedKeysResponse = GetRateBasedRuleManagedKeysResponse(this)
    }
}
