package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.DeleteWebAclRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

/**
 * Builds the JSON request body from the change token and web ACL id.
 */
internal fun serializeDeleteWebACLOperationBody(context: ExecutionContext, input: DeleteWebAclRequest): ByteArray {
    val serializer = JsonSerializer()
    
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    
    val WEBACLID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("WebACLId"))
    
    
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        
        field(CHANGETOKEN_DESCRIPTOR)
        
        field(WEBACLID_DESCRIPTOR)
        
    }
    
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        
        input.changeToken?.let { field(CHANGETOKEN_DESCRIPTOR, it) }
        
        input.webAclId?.let { field(WEBACLID_DESCRIPTOR, it) }
        
    }.endStruct()
    return serializer.toByteArray()
}
