/*
 * Wraps one LoggingConfiguration to submit; invoke applies the block to a new Builder, where a
 * nested LoggingConfiguration { } call can build the inner value, then builds the request.
 */
package aws.sdk.kotlin.services.waf.model

class PutLoggingConfigurationRequest private constructor(builder: Builder) {
    val loggingConfiguration: LoggingConfiguration? = builder.loggingConfiguration

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): PutLoggingConfigurationRequest = Builder().apply(block).build()
    }

    class Builder {
        var loggingConfiguration: LoggingConfiguration? = null

        @PublishedApi
        internal fun build(): PutLoggingConfigurationRequest = PutLoggingConfigurationRequest(this)
    }
}
