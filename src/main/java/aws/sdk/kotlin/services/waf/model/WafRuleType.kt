/*
 * The three rule types with their wire strings. fromValue throws for any unmatched string.
 */
package aws.sdk.kotlin.services.waf.model

enum class WafRuleType(val value: String) {
    REGULAR("REGULAR"),
    RATE_BASED("RATE_BASED"),
    GROUP("GROUP");

    companion object {
        fun fromValue(str: String): WafRuleType = entries.firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("$str is not a WafRuleType value")
    }
}
