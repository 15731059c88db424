/*
 * Builds the HTTP request for an untag call: a POST to the root path whose body is the JSON
 * written by serializeUntagResourceOperationBody. The serializer class sets the method and path,
 * asks the body function for bytes and marks them with the JSON 1.1 content type; the body
 * function fills a fresh JsonSerializer from the request's two fields and returns its bytes.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.UntagResourceRequest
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
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class UntagResourceOperationSerializer : HttpSerialize<UntagResourceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UntagResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        // context is passed through but the body function does not read it.
        val payload = serializeUntagResourceOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeUntagResourceOperationBody(context: ExecutionContext, input: UntagResourceRequest): ByteArray {
    val serializer = JsonSerializer()
    val RESOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceARN"))
    val TAGKEYS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("TagKeys"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    
        field(RESOURCEARN_DESCRIPTOR)
        field(TAGKEYS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
            
                input.resourceArn?.let { field(RESOURCEARN_DESCRIPTOR, it) }
    		
                // A null tagKeys leaves TagKeys out, while an empty list is written as an empty
                // array; each key is written as a plain string in list order, so keys a and b
                // become "TagKeys":["a","b"].
                input.tagKeys?.let { 
    	            listField(TAGKEYS_DESCRIPTOR) {
    		            for (el0 in it) {
    			            serializeString(el0)
    		            }
    	            }
                }
                
                
    }
    return serializer.toByteArray()
}
