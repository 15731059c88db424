package aws.sdk.kotlin.services.waf.model

/**
 * Instances are only made through Builder. The private constructor keeps both fields fixed once
 * the object is built.
 */
class CreateGeoMatchSetRequest private constructor(builder: Builder) {

        /**
         * The value returned by the most recent call to GetChangeToken.
         */
        val changeToken: kotlin.String?

        /**
         * A friendly name or description of the GeoMatchSet. You can't change Name after you create the GeoMatchSet.
         */
        val name: kotlin.String?

    companion object {
        // Starts from an empty Builder, so any field the block leaves unset stays null.
        inline operator fun invoke(block: Builder.() -> kotlin.Unit): CreateGeoMatchSetRequest = Builder().apply(block).build()
    }

    init {
        this.changeToken = builder.changeToken
        this.name = builder.name

    }
    override fun toString(): kotlin.String = buildString {
            append("CreateGeoMatchSetRequest(")
        append("changeToken=$changeToken,")
        append("name=$name)")
    }

    override fun hashCode(): kotlin.Int {
        var result = changeToken?.hashCode() ?: 0
        // A null field counts as 0, so two requests with both fields null share hash 0.
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CreateGeoMatchSetRequest
        if (changeToken != other.changeToken) return false
        if (name != other.name) return false

        return true
    }

    /**
     * The builder is seeded from this instance, so fields the block does not touch keep their
     * current values.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): CreateGeoMatchSetRequest {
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
             * A friendly name or description of the GeoMatchSet. You can't change Name after you create the GeoMatchSet.
             */
            var name: kotlin.String? = null

        constructor()
        /**
         * PublishedApi lets the public inline copy call this internal constructor from caller
         * code.
         */
        @PublishedApi
        internal constructor(x: CreateGeoMatchSetRequest) : this() {
            this.changeToken = x.changeToken
            this.name = x.name
        }

        @PublishedApi
        internal fun build(): CreateGeoMatchSetRequest = CreateGeoMatchSetRequest(this)
    }
}
