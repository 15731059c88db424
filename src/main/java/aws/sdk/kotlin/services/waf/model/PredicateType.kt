/*
 * Maps seven predicate kinds to their mixed-case strings; fromValue compares against value, not
 * the constant name, so "IPMatch" gives IPMATCH while "IPMATCH" throws IllegalArgumentException.
 */
package aws.sdk.kotlin.services.waf.model

enum class PredicateType(val value: String) {
    IPMATCH("IPMatch"),
    BYTE_MATCH("ByteMatch"),
    SQL_INJECTION_MATCH("SqlInjectionMatch"),
    GEO_MATCH("GeoMatch"),
    SIZE_CONSTRAINT("SizeConstraint"),
    XSS_MATCH("XssMatch"),
    REGEX_MATCH("RegexMatch");

    companion object {
        fun fromValue(str: String): PredicateType = entries.firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("$str is not a PredicateType value")
    }
}
