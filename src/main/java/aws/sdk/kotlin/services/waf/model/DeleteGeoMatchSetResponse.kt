package aws.sdk.kotlin.services.waf.model

/**
 * Immutable: the value is read from the builder once, so changing a builder after build leaves
 * existing instances unchanged.
 */
class DeleteGeoMatchSetResponse private constructor(builder: Builder) {
    /**
     * The <code>ChangeToken</code> that you used to submit the <code>DeleteGeoMatchSet</code> request. You can also use this value to query the status of the request. For more information, see GetChangeTokenStatus.
     */
    val changeToken: String? = builder.changeToken

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteGeoMatchSetResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteGeoMatchSetResponse(")
        append("changeToken=$changeToken")
        append(")")
    }

    override fun hashCode(): Int {
        // A null token hashes to 0, which agrees with equals treating two null tokens as equal.
        var result = changeToken?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteGeoMatchSetResponse

        if (changeToken != other.changeToken) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): DeleteGeoMatchSetResponse = Builder(this).apply(block).build()

    class Builder {
        /**
         * The <code>ChangeToken</code> that you used to submit the <code>DeleteGeoMatchSet</code> request. You can also use this value to query the status of the request. For more information, see GetChangeTokenStatus.
         */
        var changeToken: String? = null

        internal constructor()
        @PublishedApi
        internal constructor(x: DeleteGeoMatchSetResponse) : this() {
            this.changeToken = x.changeToken
        }

        @PublishedApi
        internal fun build(): DeleteGeoMatchSetResponse = DeleteGeoMatchSetResponse(this)
    }
}
