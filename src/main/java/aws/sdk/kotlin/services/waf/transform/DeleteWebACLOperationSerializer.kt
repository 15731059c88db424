/*
 * Builds the HTTP request for the delete-web-ACL call as a POST to "/" with a JSON body. The
 * serializer class sets the method and path, then calls serializeDeleteWebACLOperationBody for the
 * payload bytes. It sets the JSON Content-Type last.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.DeleteWebAclRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

class DeleteWebACLOperationSerializer : HttpSerialize<DeleteWebAclRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteWebAclRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializeDeleteWebACLOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type already on the headers, and the header is added only
        // when the body is not Empty.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDeleteWebACLOperationBody(context: ExecutionContext, input: DeleteWebAclRequest): ByteArray {
    val serializer = JsonSerializer()
    
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    
    val WEBACLID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("WebACLId"))
    
    
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        
        field(CHANGETOKEN_DESCRIPTOR)
        
        field(WEBACLID_DESCRIPTOR)
        
    }
    
    // Each field is written only when its input value is non-null, so changeToken "abc" with a
    // null webAclId gives {"ChangeToken":"abc"}, and two nulls give an empty object.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        
        input.changeToken?.let { field(CHANGETOKEN_DESCRIPTOR, it) }
        
        input.webAclId?.let { field(WEBACLID_DESCRIPTOR, it) }
        
    }.endStruct()
    return serializer.toByteArray()
}
