/*
 * Lists the text transformations, each with its wire string, and looks a constant up from that
 * string.
 */
package aws.sdk.kotlin.services.waf.model

enum class TextTransformation(val value: String) {
    NONE("NONE"),
    COMPRESS_WHITE_SPACE("COMPRESS_WHITE_SPACE"),
    HTML_ENTITY_DECODE("HTML_ENTITY_DECODE"),
    LOWERCASE("LOWERCASE"),
    CMD_LINE("CMD_LINE"),
    URL_DECODE("URL_DECODE");

    companion object {
        /**
         * Scans the entries for an exact, case-sensitive match, so "lowercase" does not match and
         * throws IllegalArgumentException.
         */
        fun fromValue(str: String): TextTransformation = entries.firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("$str is not a TextTransformation value")
    }
}
