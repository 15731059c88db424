package aws.sdk.kotlin.services.waf.model

class DeleteIpSetRequest private constructor(builder: Builder) {
    /**
     * The value returned by the most recent call to <a>GetChangeToken</a>.
     */
    val changeToken: String? = builder.changeToken

    /**
     * The <code>IPSetId</code> of the <a>IPSet</a> that you want to delete. <code>IPSetId</code> is returned by <a>CreateIPSet</a> and by <a>ListIPSets</a>.
     */
    val ipSetId: String? = builder.ipSetId

    companion object {
        /**
         * The private constructor makes this block the only way to create a request from outside;
         * both fields stay null unless the block sets them.
         */
        operator fun invoke(block: Builder.() -> Unit): DeleteIpSetRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteIpSetRequest(")
        // Fields are separated by a comma with no space, giving for example
        // DeleteIpSetRequest(changeToken=null,ipSetId=a).
        append("changeToken=$changeToken,")
        append("ipSetId=$ipSetId")
        append(")")
    }

    override fun hashCode(): Int {
        var result = changeToken?.hashCode() ?: 0
        // Fields combine in declaration order with multiplier 31; a null token and ipSetId "a"
        // give 31 * 0 + 97 = 97.
        result = 31 * result + (ipSetId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteIpSetRequest

        if (changeToken != other.changeToken) return false
        if (ipSetId != other.ipSetId) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): DeleteIpSetRequest = Builder(this).apply(block).build()

    class Builder {
        /**
         * The value returned by the most recent call to <a>GetChangeToken</a>.
         */
        var changeToken: String? = null

        /**
         * The <code>IPSetId</code> of the <a>IPSet</a> that you want to delete. <code>IPSetId</code> is returned by <a>CreateIPSet</a> and by <a>ListIPSets</a>.
         */
        var ipSetId: String? = null

        internal constructor()
        @PublishedApi
        internal constructor(x: DeleteIpSetRequest) : this() {
            this.changeToken = x.changeToken
            this.ipSetId = x.ipSetId
        }

        @PublishedApi
        internal fun build(): DeleteIpSetRequest = DeleteIpSetRequest(this)
    }
}
