package aws.sdk.kotlin.services.waf.model

/**
 * Instances are only made through Builder. The private constructor keeps both fields fixed once
 * the object is built.
 */
class CreateGeoMatchSetResponse private constructor(builder: Builder) {

        /**
         * The `ChangeToken` that you used to submit the `CreateGeoMatchSet` request. You can also use this value to query the status of the request. For more information, see GetChangeTokenStatus.
         */
        val changeToken: kotlin.String?

        /**
         * The GeoMatchSet that is returned in the `CreateGeoMatchSet` response. The GeoMatchSet contains no GeoMatchConstraints.
         */
        val geoMatchSet: aws.sdk.kotlin.services.waf.model.GeoMatchSet?

    companion object {
        // Starts from an empty Builder, so an unset geoMatchSet or changeToken stays null.
        inline operator fun invoke(block: Builder.() -> kotlin.Unit): CreateGeoMatchSetResponse = Builder().apply(block).build()
    }

    init {
        this.changeToken = builder.changeToken
        this.geoMatchSet = builder.geoMatchSet

    }
    override fun toString(): kotlin.String = buildString {
            append("CreateGeoMatchSetResponse(")
        append("changeToken=$changeToken,")
        append("geoMatchSet=$geoMatchSet)")
    }

    override fun hashCode(): kotlin.Int {
        var result = changeToken?.hashCode() ?: 0
        // The result is 31 times the changeToken hash plus the geoMatchSet hash, each null
        // counting as 0. With only geoMatchSet null it is 31 times the changeToken hash.
        result = 31 * result + (geoMatchSet?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Requires the exact same class, so an object of any other type is never equal even with
        // matching fields.
        if (other == null || this::class != other::class) return false

        other as CreateGeoMatchSetResponse
        if (changeToken != other.changeToken) return false
        if (geoMatchSet != other.geoMatchSet) return false

        return true
    }

    /**
     * The new builder holds the same GeoMatchSet reference as this response. It is only replaced
     * if the block assigns a new one.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): CreateGeoMatchSetResponse {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    class Builder {
            /**
             * The `ChangeToken` that you used to submit the `CreateGeoMatchSet` request. You can also use this value to query the status of the request. For more information, see GetChangeTokenStatus.
             */
            var changeToken: kotlin.String? = null

            /**
             * The GeoMatchSet that is returned in the `CreateGeoMatchSet` response. The GeoMatchSet contains no GeoMatchConstraints.
             */
            var geoMatchSet: aws.sdk.kotlin.services.waf.model.GeoMatchSet? = null

        constructor()
        @PublishedApi
        internal constructor(x: CreateGeoMatchSetResponse) : this() {
            this.changeToken = x.changeToken
            this.geoMatchSet = x.geoMatchSet
        }

        @PublishedApi
        internal fun build(): CreateGeoMatchSetResponse = CreateGeoMatchSetResponse(this)

        /**
         * Builds a whole new GeoMatchSet from the block and replaces any earlier value rather than
         * merging into it.
         */
        inline fun geoMatchSet(block: aws.sdk.kotlin.services.waf.model.GeoMatchSet.Builder.() -> kotlin.Unit) {
            this.geoMatchSet = aws.sdk.kotlin.services.waf.model.GeoMatchSet(block)
        }
    }
}
