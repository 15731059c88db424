/*
 * Wraps a single optional action type. It is built by applying a lambda to a Builder through the
 * companion invoke.
 */
package aws.sdk.kotlin.services.waf.model

class WafAction private constructor(builder: Builder) {
    val type: WafActionType? = builder.type

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): WafAction = Builder().apply(block).build()
    }

    class Builder {
        var type: WafActionType? = null

        @PublishedApi
        internal fun build(): WafAction = WafAction(this)
    }
}
