/*
 * Maps the string "Country" to its only constant; fromValue needs an exact, case-sensitive match
 * and throws IllegalArgumentException otherwise, e.g. for "country".
 */
package aws.sdk.kotlin.services.waf.model

enum class GeoMatchConstraintType(val value: String) {
    COUNTRY("Country");

    companion object {
        fun fromValue(str: String): GeoMatchConstraintType = entries.firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("$str is not a GeoMatchConstraintType value")
    }
}
