package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.GetPermissionPolicyRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeGetPermissionPolicyOperationBody(context: ExecutionContext, input: GetPermissionPolicyRequest): ByteArray {
    val serializer = JsonSerializer()
    val RESOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESOURCEARN_DESCRIPTOR)
    }

    // Fields go through serializer_, but the bytes come from the outer serializer only after
    // endStruct closes the object.
    val serializer_ = serializer.beginStruct(OBJ_DESCRIPTOR)
    // A null resourceArn leaves the key out entirely, so the body is "{}".
    input.resourceArn?.let{ serializer_.field(RESOURCEARN_DESCRIPTOR, it) }
    serializer_.endStruct()
    return serializer.toByteArray()
}
