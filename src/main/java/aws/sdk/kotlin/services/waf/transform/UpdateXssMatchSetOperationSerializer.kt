/*
 * Builds the HTTP request for updating an XSS match set: a POST to the root path with a JSON 1.1
 * body. serializeUpdateXssMatchSetOperationBody opens the struct with beginStruct, writes
 * ChangeToken, Updates and XssMatchSetId in that order, closes it with endStruct and then takes
 * the serializer's bytes.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.UpdateXssMatchSetRequest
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
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class UpdateXssMatchSetOperationSerializer : HttpSerialize<UpdateXssMatchSetRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateXssMatchSetRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        // The payload is ready before the body is set, and the Content-Type check below reads that
        // body.
        val payload = serializeUpdateXssMatchSetOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeUpdateXssMatchSetOperationBody(context: ExecutionContext, input: UpdateXssMatchSetRequest): ByteArray {
        val serializer = JsonSerializer()
        
        val CHANGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChangeToken"))
        val UPDATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Updates"))
        val XSSMATCHSETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("XssMatchSetId"))
    // The descriptor lists the three fields; the order they appear in the JSON is set by the order
    // of the calls inside apply.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(CHANGETOKEN_DESCRIPTOR)
            field(UPDATES_DESCRIPTOR)
            field(XSSMATCHSETID_DESCRIPTOR)
        }
        
        // beginStruct and endStruct bracket the fields by hand, so every field call must happen
        // inside apply before endStruct runs, and toByteArray must come after endStruct so the
        // finished object is in the bytes.
        serializer.beginStruct(OBJ_DESCRIPTOR).apply{
                    // A null field is left out of the JSON entirely rather than written as null;
                    // the same holds for the other two fields.
                    input.changeToken?.let { field(CHANGETOKEN_DESCRIPTOR, it) }
                     // A null list omits "Updates", while an empty list is still written as
                     // "Updates": [].
                     input.updates?.let {
                                listField(UPDATES_DESCRIPTOR) {
                                    for (el0 in it) {
                                        // Each element is written as a nested object by
                                        // serializeXssMatchSetUpdateDocument, in list order.
                                        serializeSdkSerializable(el0.asSdkSerializable(::serializeXssMatchSetUpdateDocument))
                                    }
                                }
                            }
                    // XssMatchSetId is written last; with token "t", a null updates list and id
                    // "x" the output is {"ChangeToken":"t","XssMatchSetId":"x"}.
                    input.xssMatchSetId?.let { field(XSSMATCHSETID_DESCRIPTOR, it) }
        }.endStruct()
        return serializer.toByteArray()
    }
