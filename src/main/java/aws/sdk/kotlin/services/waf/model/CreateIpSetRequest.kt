package aws.sdk.kotlin.services.waf.model

/**
 * Instances are only made through Builder. The private constructor keeps both fields fixed once
 * the object is built.
 */
class CreateIpSetRequest private constructor(builder: Builder) {

        /**
         * The value returned by the most recent call to GetChangeToken.
         */
        val changeToken: kotlin.String?

        /**
         * A friendly name or description of the IPSet. You can't change Name after you create the IPSet.
         */
        val name: kotlin.String?

    companion object {
        // Starts from an empty Builder, so any field the block leaves unset stays null.
        inline operator fun invoke(block: Builder.() -> kotlin.Unit): CreateIpSetRequest = Builder().apply(block).build()
    }

    init {
        this.changeToken = builder.changeToken
        this.name = builder.name

    }
    override fun toString(): kotlin.String = buildString {
            append("CreateIpSetRequest(")
        append("changeToken=$changeToken,")
        append("name=$name)")
    }

    override fun hashCode(): kotlin.Int {
        var result = changeToken?.hashCode() ?: 0
        // For a null changeToken and a name of "a", the hash is 31 * 0 + 97 = 97.
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CreateIpSetRequest
        if (changeToken != other.changeToken) return false
        if (name != other.name) return false

        return true
    }

    /**
     * The builder is seeded from this instance, so fields the block does not set keep their
     * current values.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): CreateIpSetRequest {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    class Builder {
            /**
             * The value returned by the most recent call to GetChangeToken.
             */
            var changeToken: kotlin.String? = null

            /**
             * A friendly name or description of the IPSet. You can't change Name after you create the IPSet.
             */
            var name: kotlin.String? = null

        constructor()
        /**
         * PublishedApi lets the public inline copy call this internal constructor from caller
         * code.
         */
        @PublishedApi
        internal constructor(x: CreateIpSetRequest) : this() {
            this.changeToken = x.changeToken
            this.name = x.name
        }

        @PublishedApi
        internal fun build(): CreateIpSetRequest = CreateIpSetRequest(this)
    }
}
