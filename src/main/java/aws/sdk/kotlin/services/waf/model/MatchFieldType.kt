/*
 * Lists the seven field kinds a FieldToMatch can name, each with an equal string value; fromValue
 * maps a string such as "BODY" back to BODY or throws IllegalArgumentException.
 */
package aws.sdk.kotlin.services.waf.model

enum class MatchFieldType(val value: String) {
    URI("URI"),
    QUERY_STRING("QUERY_STRING"),
    HEADER("HEADER"),
    METHOD("METHOD"),
    BODY("BODY"),
    SINGLE_QUERY_ARG("SINGLE_QUERY_ARG"),
    ALL_QUERY_ARGS("ALL_QUERY_ARGS");

    companion object {
        fun fromValue(str: String): MatchFieldType = entries.firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("$str is not a MatchFieldType value")
    }
}
