/*
 * Six comparison codes whose wire value equals the constant name. fromValue returns the exact
 * match and throws IllegalArgumentException for anything else, for example eq.
 */
package aws.sdk.kotlin.services.waf.model

enum class ComparisonOperator(val value: String) {
    EQ("EQ"),
    NE("NE"),
    LE("LE"),
    LT("LT"),
    GE("GE"),
    GT("GT");

    companion object {
        fun fromValue(str: String): ComparisonOperator = entries.firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("$str is not a ComparisonOperator value")
    }
}
