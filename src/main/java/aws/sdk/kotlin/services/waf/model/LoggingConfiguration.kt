/*
 * Holds a logging setup for one resourceArn: a list of destination config strings and a list of
 * FieldToMatch entries named redactedFields; all three are nullable, and the lists are stored as
 * the same references the Builder held.
 */
package aws.sdk.kotlin.services.waf.model

class LoggingConfiguration private constructor(builder: Builder) {
    val logDestinationConfigs: List<String>? = builder.logDestinationConfigs
    val redactedFields: List<FieldToMatch>? = builder.redactedFields
    val resourceArn: String? = builder.resourceArn

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): LoggingConfiguration = Builder().apply(block).build()
    }

    class Builder {
        var logDestinationConfigs: List<String>? = null
        var redactedFields: List<FieldToMatch>? = null
        var resourceArn: String? = null

        @PublishedApi
        internal fun build(): LoggingConfiguration = LoggingConfiguration(this)
    }
}
