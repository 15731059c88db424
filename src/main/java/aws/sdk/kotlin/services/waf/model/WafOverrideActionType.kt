/*
 * The two override action types with their wire strings. Unknown strings make fromValue throw.
 */
package aws.sdk.kotlin.services.waf.model

enum class WafOverrideActionType(val value: String) {
    NONE("NONE"),
    COUNT("COUNT");

    companion object {
        fun fromValue(str: String): WafOverrideActionType = entries.firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("$str is not a WafOverrideActionType value")
    }
}
