package aws.sdk.kotlin.services.waf.model

/**
 * Instances are only made through Builder. The private constructor keeps both fields fixed once
 * the object is built.
 */
class CreateIpSetResponse private constructor(builder: Builder) {

        /**
         * The `ChangeToken` that you used to submit the `CreateIPSet` request. You can also use this value to query the status of the request. For more information, see GetChangeTokenStatus.
         */
        val changeToken: kotlin.String?

        /**
         * The IPSet returned in the `CreateIPSet` response.
         */
        val ipSet: aws.sdk.kotlin.services.waf.model.IpSet?

    companion object {
        inline operator fun invoke(block: Builder.() -> kotlin.Unit): CreateIpSetResponse = Builder().apply(block).build()
    }

    init {
        this.changeToken = builder.changeToken
        this.ipSet = builder.ipSet

    }
    override fun toString(): kotlin.String = buildString {
            append("CreateIpSetResponse(")
        append("changeToken=$changeToken,")
        append("ipSet=$ipSet)")
    }

    override fun hashCode(): kotlin.Int {
        var result = changeToken?.hashCode() ?: 0
        // A null ipSet adds 0, so the hash is then 31 times the changeToken hash.
        result = 31 * result + (ipSet?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Requires the exact same class, so an object of any other type is never equal even with
        // matching fields.
        if (other == null || this::class != other::class) return false

        other as CreateIpSetResponse
        if (changeToken != other.changeToken) return false
        if (ipSet != other.ipSet) return false

        return true
    }

    /**
     * The new builder holds the same IpSet reference as this response. It is only replaced if the
     * block assigns a new one.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): CreateIpSetResponse {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    class Builder {
            /**
             * The `ChangeToken` that you used to submit the `CreateIPSet` request. You can also use this value to query the status of the request. For more information, see GetChangeTokenStatus.
             */
            var changeToken: kotlin.String? = null

            /**
             * The IPSet returned in the `CreateIPSet` response.
             */
            var ipSet: aws.sdk.kotlin.services.waf.model.IpSet? = null

        constructor()
        @PublishedApi
        internal constructor(x: CreateIpSetResponse) : this() {
            this.changeToken = x.changeToken
            this.ipSet = x.ipSet
        }

        /**
         * PublishedApi is needed because the public inline invoke and copy call build from caller
         * code.
         */
        @PublishedApi
        internal fun build(): CreateIpSetResponse = CreateIpSetResponse(this)

        /**
         * Builds a whole new IpSet from the block and replaces any earlier value rather than
         * merging into it.
         */
        inline fun ipSet(block: aws.sdk.kotlin.services.waf.model.IpSet.Builder.() -> kotlin.Unit) {
            this.ipSet = aws.sdk.kotlin.services.waf.model.IpSet(block)
        }
    }
}
