/*
 * Writes a WafAction as a JSON object, mirroring deserializeWafActionDocument: it uses the same
 * "Type" descriptor and writes the enum as its string value.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.WafAction
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun serializeWafActionDocument(serializer: Serializer, input: WafAction) {
        val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(TYPE_DESCRIPTOR)
        }
        
        serializer.beginStruct(OBJ_DESCRIPTOR).apply{
                    // A null type writes no "Type" field, but beginStruct and endStruct still run,
                    // so the object is still opened and closed.
                    input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
        }.endStruct()
    }
