/*
 * The three action types, each with its wire string. fromValue throws on any other string.
 */
package aws.sdk.kotlin.services.waf.model

enum class WafActionType(val value: String) {
    BLOCK("BLOCK"),
    ALLOW("ALLOW"),
    COUNT("COUNT");

    companion object {
        fun fromValue(str: String): WafActionType = entries.firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("$str is not a WafActionType value")
    }
}
