/*
 * Carries an XSS match set id, a change token and the updates to apply to that set. Any field the
 * invoke lambda leaves unset stays null.
 */
package aws.sdk.kotlin.services.waf.model

class UpdateXssMatchSetRequest private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val updates: List<XssMatchSetUpdate>? = builder.updates
    val xssMatchSetId: String? = builder.xssMatchSetId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): UpdateXssMatchSetRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var updates: List<XssMatchSetUpdate>? = null
        var xssMatchSetId: String? = null

        @PublishedApi
        internal fun build(): UpdateXssMatchSetRequest = UpdateXssMatchSetRequest(this)
    }
}
