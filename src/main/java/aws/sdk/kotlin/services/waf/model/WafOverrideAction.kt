/*
 * Wraps one optional override action type. The companion invoke builds it by applying a lambda to
 * a Builder and then calling the internal build.
 */
package aws.sdk.kotlin.services.waf.model

class WafOverrideAction private constructor(builder: Builder) {
    val type: WafOverrideActionType? = builder.type

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): WafOverrideAction = Builder().apply(block).build()
    }

    class Builder {
        var type: WafOverrideActionType? = null

        @PublishedApi
        internal fun build(): WafOverrideAction = WafOverrideAction(this)
    }
}
