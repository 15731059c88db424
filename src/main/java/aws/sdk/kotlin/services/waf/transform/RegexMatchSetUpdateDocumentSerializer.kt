/*
 * Writes a RegexMatchSetUpdate as a JSON object through the runtime Serializer. Action is written
 * as its enum string, and the nested RegexMatchTuple is handed to
 * serializeRegexMatchTupleDocument. A null property produces no key at all, so it is never written
 * as an explicit null.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.RegexMatchSetUpdate
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeRegexMatchSetUpdateDocument(
    serializer: Serializer,
    input: RegexMatchSetUpdate
) {
    val ACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Action"))
    val REGEXMATCHTUPLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("RegexMatchTuple"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTION_DESCRIPTOR)
        field(REGEXMATCHTUPLE_DESCRIPTOR)
    }

	serializer.serializeStruct(OBJ_DESCRIPTOR) {
		input.action?.let {
				field(ACTION_DESCRIPTOR, it.value)
		}
		// The tuple becomes a nested object under the RegexMatchTuple key, and
		// serializeRegexMatchTupleDocument alone decides its inner fields.
		input.regexMatchTuple?.let {
				field(REGEXMATCHTUPLE_DESCRIPTOR, it, ::serializeRegexMatchTupleDocument)
		}
	}
}
