/*
 * Groups IpSetDescriptor entries under an ipSetId and a name; invoke configures a Builder and
 * build() passes it to the private constructor, which reads all three fields, leaving unset ones
 * null.
 */
package aws.sdk.kotlin.services.waf.model

class IpSet private constructor(builder: Builder) {
    val ipSetDescriptors: List<IpSetDescriptor>? = builder.ipSetDescriptors
    val ipSetId: String? = builder.ipSetId
    val name: String? = builder.name

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): IpSet = Builder().apply(block).build()
    }

    class Builder {
        var ipSetDescriptors: List<IpSetDescriptor>? = null
        var ipSetId: String? = null
        var name: String? = null

        @PublishedApi
        internal fun build(): IpSet = IpSet(this)
    }
}
