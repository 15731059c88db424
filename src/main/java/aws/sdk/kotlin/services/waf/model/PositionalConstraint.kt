/*
 * Lists five positional match modes; fromValue scans entries for an exact string match, so
 * "STARTS_WITH" yields STARTS_WITH and "starts_with" throws IllegalArgumentException.
 */
package aws.sdk.kotlin.services.waf.model

enum class PositionalConstraint(val value: String) {
    EXACTLY("EXACTLY"),
    STARTS_WITH("STARTS_WITH"),
    ENDS_WITH("ENDS_WITH"),
    CONTAINS("CONTAINS"),
    CONTAINS_WORD("CONTAINS_WORD");

    companion object {
        fun fromValue(str: String): PositionalConstraint = entries.firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("$str is not a PositionalConstraint value")
    }
}
