// Stand-in for the runtime's JSON error reader, written from the error functions that call it.
package aws.sdk.kotlin.runtime.protocol.json

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

object RestJsonErrorDeserializer {
    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        var code = headers["X-Amzn-ErrorType"]
        var message: String? = null
        if (payload != null) {
            val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("__type"))
            val CODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("code"))
            val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
            val MESSAGE_UPPER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
            val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
                field(TYPE_DESCRIPTOR)
                field(CODE_DESCRIPTOR)
                field(MESSAGE_DESCRIPTOR)
                field(MESSAGE_UPPER_DESCRIPTOR)
            }
            var bodyCode: String? = null
            JsonDeserializer(payload).deserializeStruct(OBJ_DESCRIPTOR) {
                loop@while (true) {
                    when (findNextFieldIndex()) {
                        TYPE_DESCRIPTOR.index -> bodyCode = deserializeString()
                        CODE_DESCRIPTOR.index -> deserializeString().let { bodyCode = bodyCode ?: it }
                        MESSAGE_DESCRIPTOR.index, MESSAGE_UPPER_DESCRIPTOR.index -> message = deserializeString()
                        null -> break@loop
                        else -> skipValue()
                    }
                }
            }
            code = code ?: bodyCode
        }
        return ErrorDetails(code?.let(::sanitize), message, headers["X-Amzn-RequestId"])
    }

    // "aws.waf#WAFStaleDataException:http://..." -> "WAFStaleDataException"
    private fun sanitize(code: String): String = code.substringAfter('#').substringBefore(':')
}
