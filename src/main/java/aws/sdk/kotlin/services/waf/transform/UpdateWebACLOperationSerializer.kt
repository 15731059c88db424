/*
 * Builds the HTTP request for the UpdateWebACL call: a POST to "/" whose body is a JSON object.
 * serializeUpdateWebACLOperationBody writes that object from the request's ChangeToken,
 * DefaultAction, Updates and WebACLId, and passes nested values to serializeWafActionDocument and
 * serializeWebAclUpdateDocument.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.UpdateWebAclRequest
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
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class UpdateWebACLOperationSerializer : HttpSerialize<UpdateWebAclRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateWebAclRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializeUpdateWebACLOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing only adds Content-Type when no value is present yet, so a header set earlier
        // on this builder is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeUpdateWebACLOperationBody(context: ExecutionContext, input: UpdateWebAclRequest): ByteArray {
    val serializer = JsonSerializer()
    // These descriptors map each request property to its JSON key. They are built again on every
    // call.
    val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
    val DEFAULTACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DefaultAction"))
    val UPDATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Updates"))
    val WEBACLID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("WebACLId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGETOKEN_DESCRIPTOR)
        field(DEFAULTACTION_DESCRIPTOR)
        field(UPDATES_DESCRIPTOR)
        field(WEBACLID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out rather than written as JSON null. For example, a request
        // with only webAclId set produces an object whose only key is WebACLId.
        input.changeToken?.let { field(CHANGETOKEN_DESCRIPTOR, it) }
        input.defaultAction?.let { field(DEFAULTACTION_DESCRIPTOR, it, ::serializeWafActionDocument) }
        input.updates?.let {
            listField(UPDATES_DESCRIPTOR) {
                // Elements are written in list order, each through serializeWebAclUpdateDocument.
                // An empty but non-null list still produces an Updates key holding an empty array.
                for (el0 in it) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeWebAclUpdateDocument))
                }
            }
        }
        input.webAclId?.let { field(WEBACLID_DESCRIPTOR, it) }
    }
    // The returned bytes become the request body in UpdateWebACLOperationSerializer.serialize.
    return serializer.toByteArray()
}
