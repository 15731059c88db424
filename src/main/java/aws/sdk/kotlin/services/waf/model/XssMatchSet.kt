/*
 * Holds an XSS match set's name, its id and its list of match tuples. The companion invoke fills a
 * Builder through a lambda, and build copies the Builder's fields unchecked.
 */
package aws.sdk.kotlin.services.waf.model

class XssMatchSet private constructor(builder: Builder) {
    val name: String? = builder.name
    val xssMatchSetId: String? = builder.xssMatchSetId
    val xssMatchTuples: List<XssMatchTuple>? = builder.xssMatchTuples

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): XssMatchSet = Builder().apply(block).build()
    }

    class Builder {
        var name: String? = null
        var xssMatchSetId: String? = null
        /**
         * Stays null unless the block assigns it, and build does not require it.
         */
        var xssMatchTuples: List<XssMatchTuple>? = null

        @PublishedApi
        internal fun build(): XssMatchSet = XssMatchSet(this)
    }
}
