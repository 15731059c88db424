/*
 * Pairs the field of a request to inspect with the text transformation applied to it. Both values
 * are optional and are set through a lambda-filled Builder.
 */
package aws.sdk.kotlin.services.waf.model

class XssMatchTuple private constructor(builder: Builder) {
    val fieldToMatch: FieldToMatch? = builder.fieldToMatch
    val textTransformation: TextTransformation? = builder.textTransformation

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): XssMatchTuple = Builder().apply(block).build()
    }

    class Builder {
        var fieldToMatch: FieldToMatch? = null
        var textTransformation: TextTransformation? = null

        @PublishedApi
        internal fun build(): XssMatchTuple = XssMatchTuple(this)
    }
}
