/*
 * Lists the two descriptor types, IPV4 and IPV6; fromValue returns the constant whose value equals
 * the string exactly, otherwise throws IllegalArgumentException.
 */
package aws.sdk.kotlin.services.waf.model

enum class IpSetDescriptorType(val value: String) {
    IPV4("IPV4"),
    IPV6("IPV6");

    companion object {
        fun fromValue(str: String): IpSetDescriptorType = entries.firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("$str is not a IpSetDescriptorType value")
    }
}
