/*
 * Models a delete-logging-configuration result that carries no fields, built through the
 * companion's builder block.
 */
package aws.sdk.kotlin.services.waf.model

class DeleteLoggingConfigurationResponse private constructor(builder: Builder) {

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteLoggingConfigurationResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteLoggingConfigurationResponse(")
        append(")")
    }

    /**
     * With no fields to combine, every instance returns its class's hash, matching equals, which
     * treats all instances alike.
     */
    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteLoggingConfigurationResponse


        // No fields remain to compare, so any two instances of exactly this class are equal.
        return true
    }

    class Builder {

        internal constructor()
        @PublishedApi
        internal constructor(x: DeleteLoggingConfigurationResponse) : this() {
        }

        @PublishedApi
        internal fun build(): DeleteLoggingConfigurationResponse = DeleteLoggingConfigurationResponse(this)
    }
}
