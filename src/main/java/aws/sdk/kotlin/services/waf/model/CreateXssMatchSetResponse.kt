/*
 * Reply with the change token and the created XssMatchSet, both copied from the Builder. The
 * @PublishedApi marker lets the inline invoke call the internal build from outside the module.
 */
package aws.sdk.kotlin.services.waf.model

class CreateXssMatchSetResponse private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val xssMatchSet: XssMatchSet? = builder.xssMatchSet

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): CreateXssMatchSetResponse = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var xssMatchSet: XssMatchSet? = null

        @PublishedApi
        internal fun build(): CreateXssMatchSetResponse = CreateXssMatchSetResponse(this)
    }
}
