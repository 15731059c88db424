/*
 * Holds the change token that an XSS match set update returns. The token is built through a
 * lambda-filled Builder and stays null if the Builder never sets it.
 */
package aws.sdk.kotlin.services.waf.model

class UpdateXssMatchSetResponse private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): UpdateXssMatchSetResponse = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null

        @PublishedApi
        internal fun build(): UpdateXssMatchSetResponse = UpdateXssMatchSetResponse(this)
    }
}
