package aws.sdk.kotlin.services.waf.model

class DeleteLoggingConfigurationRequest private constructor(builder: Builder) {
    /**
     * The Amazon Resource Name (ARN) of the web ACL from which you want to delete the LoggingConfiguration.
     */
    val resourceArn: String? = builder.resourceArn

    companion object {
        /**
         * Nothing checks that resourceArn is set or is a well-formed ARN; an empty block builds a
         * request with a null value.
         */
        operator fun invoke(block: Builder.() -> Unit): DeleteLoggingConfigurationRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteLoggingConfigurationRequest(")
        // A null value prints as the text "null", so the field appears as resourceArn=null rather
        // than being left out.
        append("resourceArn=$resourceArn")
        append(")")
    }

    override fun hashCode(): Int {
        var result = resourceArn?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteLoggingConfigurationRequest

        if (resourceArn != other.resourceArn) return false

        return true
    }

    /**
     * resourceArn is copied first and the block may then override it; the original instance is not
     * changed.
     */
    inline fun copy(block: Builder.() -> Unit = {}): DeleteLoggingConfigurationRequest = Builder(this).apply(block).build()

    class Builder {
        /**
         * The Amazon Resource Name (ARN) of the web ACL from which you want to delete the LoggingConfiguration.
         */
        var resourceArn: String? = null

        internal constructor()
        @PublishedApi
        internal constructor(x: DeleteLoggingConfigurationRequest) : this() {
            this.resourceArn = x.resourceArn
        }

        @PublishedApi
        internal fun build(): DeleteLoggingConfigurationRequest = DeleteLoggingConfigurationRequest(this)
    }
}
