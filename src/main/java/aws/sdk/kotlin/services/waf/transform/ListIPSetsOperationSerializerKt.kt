@file:JvmName("ListIPSetsOperationSerializerKt")

package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.ListIpSetsRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes a JSON object that holds only the set fields. With a limit of 0 and no marker, the result
 * is an empty object.
 */
internal fun serializeListIPSetsOperationBody(context: ExecutionContext, input: ListIpSetsRequest): ByteArray {
    val serializer = JsonSerializer()
    val LIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Limit"))
    val NEXTMARKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextMarker"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LIMIT_DESCRIPTOR)
        field(NEXTMARKER_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // a limit of 0 is treated as unset and left out
        if (input.limit != 0) field(LIMIT_DESCRIPTOR, input.limit)
        // A null marker omits the key rather than writing a JSON null.
        input.nextMarker?.let { field(NEXTMARKER_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
