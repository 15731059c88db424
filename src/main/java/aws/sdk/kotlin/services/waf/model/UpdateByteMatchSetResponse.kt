/*
 * Carries the change token that a byte match set update returns. It stays null when the Builder
 * never sets it.
 */
package aws.sdk.kotlin.services.waf.model

class UpdateByteMatchSetResponse private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): UpdateByteMatchSetResponse = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null

        @PublishedApi
        internal fun build(): UpdateByteMatchSetResponse = UpdateByteMatchSetResponse(this)
    }
}
