/*
 * Wraps the LoggingConfiguration returned after a put, or null when the Builder never set it; the
 * private constructor means callers build it only through invoke.
 */
package aws.sdk.kotlin.services.waf.model

class PutLoggingConfigurationResponse private constructor(builder: Builder) {
    val loggingConfiguration: LoggingConfiguration? = builder.loggingConfiguration

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): PutLoggingConfigurationResponse = Builder().apply(block).build()
    }

    class Builder {
        var loggingConfiguration: LoggingConfiguration? = null

        @PublishedApi
        internal fun build(): PutLoggingConfigurationResponse = PutLoggingConfigurationResponse(this)
    }
}
