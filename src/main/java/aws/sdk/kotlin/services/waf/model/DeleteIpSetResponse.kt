package aws.sdk.kotlin.services.waf.model

class DeleteIpSetResponse private constructor(builder: Builder) {
    /**
     * The <code>ChangeToken</code> that you used to submit the <code>DeleteIPSet</code> request. You can also use this value to query the status of the request. For more information, see GetChangeTokenStatus.
     */
    val changeToken: String? = builder.changeToken

    companion object {
        /**
         * build does no validation, so an empty block gives a response whose token is null.
         */
        operator fun invoke(block: Builder.() -> Unit): DeleteIpSetResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteIpSetResponse(")
        append("changeToken=$changeToken")
        append(")")
    }

    override fun hashCode(): Int {
        // Null maps to 0, so hashCode does not throw and matches equals for a null token.
        var result = changeToken?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match; a non-null object of any other type is never equal.
        if (other == null || this::class != other::class) return false

        other as DeleteIpSetResponse

        if (changeToken != other.changeToken) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): DeleteIpSetResponse = Builder(this).apply(block).build()

    class Builder {
        /**
         * The <code>ChangeToken</code> that you used to submit the <code>DeleteIPSet</code> request. You can also use this value to query the status of the request. For more information, see GetChangeTokenStatus.
         */
        var changeToken: String? = null

        internal constructor()
        @PublishedApi
        internal constructor(x: DeleteIpSetResponse) : this() {
            this.changeToken = x.changeToken
        }

        @PublishedApi
        internal fun build(): DeleteIpSetResponse = DeleteIpSetResponse(this)
    }
}
