/*
 * Writes one regex pattern set update as a JSON object with Action and RegexPatternString, and
 * leaves out either one when null.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.RegexPatternSetUpdate
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeRegexPatternSetUpdateDocument(serializer: Serializer, input: RegexPatternSetUpdate) {
    val ACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Action"))
    val REGEXPATTERNSTRING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RegexPatternString"))
    // Keys come out in the order the code below writes them: Action first, then
    // RegexPatternString.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTION_DESCRIPTOR)
        field(REGEXPATTERNSTRING_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The action enum is written through its value string.
        input.action?.let { field(ACTION_DESCRIPTOR, it.value) }
        // The pattern is written as the string it is. The JSON serializer escapes characters such
        // as quotes and backslashes.
        input.regexPatternString?.let { field(REGEXPATTERNSTRING_DESCRIPTOR, it) }
    }
}
