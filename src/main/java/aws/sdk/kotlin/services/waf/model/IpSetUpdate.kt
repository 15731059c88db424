/*
 * Pairs a ChangeAction with one IpSetDescriptor as a single change to an IP set; the companion
 * invoke builds it from a Builder block, unset fields staying null.
 */
package aws.sdk.kotlin.services.waf.model

class IpSetUpdate private constructor(builder: Builder) {
    val action: ChangeAction? = builder.action
    val ipSetDescriptor: IpSetDescriptor? = builder.ipSetDescriptor

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): IpSetUpdate = Builder().apply(block).build()
    }

    class Builder {
        var action: ChangeAction? = null
        var ipSetDescriptor: IpSetDescriptor? = null

        @PublishedApi
        internal fun build(): IpSetUpdate = IpSetUpdate(this)
    }
}
