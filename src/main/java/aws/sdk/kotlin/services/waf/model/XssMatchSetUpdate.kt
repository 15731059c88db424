/*
 * Pairs a change action with one XSS match tuple. A list of these goes into an XSS match set
 * update request, and each is built through a lambda-filled Builder.
 */
package aws.sdk.kotlin.services.waf.model

class XssMatchSetUpdate private constructor(builder: Builder) {
    val action: ChangeAction? = builder.action
    val xssMatchTuple: XssMatchTuple? = builder.xssMatchTuple

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): XssMatchSetUpdate = Builder().apply(block).build()
    }

    class Builder {
        var action: ChangeAction? = null
        var xssMatchTuple: XssMatchTuple? = null

        @PublishedApi
        internal fun build(): XssMatchSetUpdate = XssMatchSetUpdate(this)
    }
}
