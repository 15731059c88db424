/*
 * Wire values for change actions. fromValue matches exactly and case-sensitively, so "insert"
 * throws IllegalArgumentException while "INSERT" returns INSERT.
 */
package aws.sdk.kotlin.services.waf.model

enum class ChangeAction(val value: String) {
    INSERT("INSERT"),
    DELETE("DELETE");

    companion object {
        fun fromValue(str: String): ChangeAction = entries.firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("$str is not a ChangeAction value")
    }
}
