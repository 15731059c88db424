/*
 * Pairs an IpSetDescriptorType with a value string for one entry in an IpSet; both are nullable
 * and set inside the block given to invoke.
 */
package aws.sdk.kotlin.services.waf.model

class IpSetDescriptor private constructor(builder: Builder) {
    val type: IpSetDescriptorType? = builder.type
    val value: String? = builder.value

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): IpSetDescriptor = Builder().apply(block).build()
    }

    class Builder {
        var type: IpSetDescriptorType? = null
        var value: String? = null

        @PublishedApi
        internal fun build(): IpSetDescriptor = IpSetDescriptor(this)
    }
}
