/*
 * Writes one byte match set update as a JSON object. The action is written as its wire string, and
 * the nested tuple is delegated to serializeByteMatchTupleDocument.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.ByteMatchSetUpdate
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeByteMatchSetUpdateDocument(serializer: Serializer, input: ByteMatchSetUpdate) {
    val ACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Action"))
    val BYTEMATCHTUPLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ByteMatchTuple"))
    // The object descriptor declares the fields that the struct block below writes.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTION_DESCRIPTOR)
        field(BYTEMATCHTUPLE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null field is skipped rather than written as null. An update with only an action set
        // produces {"Action": ...} and no ByteMatchTuple key.
        input.action?.let { field(ACTION_DESCRIPTOR, it.value) }
        // Passes the tuple serializer as a function reference, so the nested object is written
        // inside this struct.
        input.byteMatchTuple?.let { field(BYTEMATCHTUPLE_DESCRIPTOR, it, ::serializeByteMatchTupleDocument) }
    }
}
