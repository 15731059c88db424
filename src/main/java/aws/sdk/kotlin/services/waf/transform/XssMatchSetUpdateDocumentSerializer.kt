/*
 * Writes one XssMatchSetUpdate as a JSON object with the keys Action and XssMatchTuple, and skips
 * whichever property is null. The tuple is written in place by serializeXssMatchTupleDocument.
 * This function fixes only the two outer keys, and the tuple's inner layout is set by that
 * function.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.XssMatchSetUpdate
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeXssMatchSetUpdateDocument(serializer: Serializer, input: XssMatchSetUpdate) {
    val ACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Action"))
    val XSSMATCHTUPLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("XssMatchTuple"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTION_DESCRIPTOR)
        field(XSSMATCHTUPLE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Action goes out as the enum's value string, and a null action omits the key.
        input.action?.let { field(ACTION_DESCRIPTOR, it.value) }
        input.xssMatchTuple?.let { field(XSSMATCHTUPLE_DESCRIPTOR, it, ::serializeXssMatchTupleDocument) }
    }
}
