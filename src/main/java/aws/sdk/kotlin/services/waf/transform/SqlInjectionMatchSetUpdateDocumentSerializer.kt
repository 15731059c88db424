/*
 * Writes a SqlInjectionMatchSetUpdate as a JSON object holding an Action string and a nested
 * SqlInjectionMatchTuple object, and hands the nested object to
 * serializeSqlInjectionMatchTupleDocument.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.SqlInjectionMatchSetUpdate
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun serializeSqlInjectionMatchSetUpdateDocument(serializer: Serializer, input: SqlInjectionMatchSetUpdate) {
    // Each descriptor pairs a serial kind with the JSON key used on the wire, and each is built
    // anew on every call.
    val ACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Action"))
    val SQLINJECTIONMATCHTUPLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("SqlInjectionMatchTuple"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTION_DESCRIPTOR)
        field(SQLINJECTIONMATCHTUPLE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null action leaves the Action key out entirely; otherwise the enum's string value is
        // written.
        input.action?.let { field(ACTION_DESCRIPTOR, it.value) }
        // The tuple is written as an object nested inside this one by
        // serializeSqlInjectionMatchTupleDocument, and a null tuple leaves its key out.
        input.sqlInjectionMatchTuple?.let { field(SQLINJECTIONMATCHTUPLE_DESCRIPTOR, it, ::serializeSqlInjectionMatchTupleDocument) }
    }
}
