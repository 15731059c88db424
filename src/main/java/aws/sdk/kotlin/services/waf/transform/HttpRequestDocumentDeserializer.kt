/*
 * Reads an HTTP request description from JSON into an HttpRequest. Five string keys are copied
 * straight onto the builder: ClientIP, Country, HTTPVersion, Method and URI. The Headers array is
 * built by calling deserializeHttpHeaderDocument for each element. The same deserializer is passed
 * down, so each header is read from the current position in the stream. Unknown keys are skipped.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.HttpHeader
import aws.sdk.kotlin.services.waf.model.HttpRequest
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeHttpRequestDocument(deserializer: Deserializer): HttpRequest {
    val builder = HttpRequest.Builder()
    // Incoming keys are matched against these serial names, so the names must match the wire form
    // exactly. Examples are "ClientIP" and "HTTPVersion", which differ in case from the Kotlin
    // properties clientIp and httpVersion.
    val CLIENTIP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ClientIP"))
    val COUNTRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Country"))
    val HEADERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Headers"))
    val HTTPVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HTTPVersion"))
    val METHOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Method"))
    val URI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("URI"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTIP_DESCRIPTOR)
        field(COUNTRY_DESCRIPTOR)
        field(HEADERS_DESCRIPTOR)
        field(HTTPVERSION_DESCRIPTOR)
        field(METHOD_DESCRIPTOR)
        field(URI_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CLIENTIP_DESCRIPTOR.index -> builder.clientIp = deserializeString()
                COUNTRY_DESCRIPTOR.index -> builder.country = deserializeString()
                HEADERS_DESCRIPTOR.index -> builder.headers =
                    deserializer.deserializeList(HEADERS_DESCRIPTOR) {
                        val col0 = mutableListOf<HttpHeader>()
                        while (hasNextElement()) {
                            // Null entries in Headers are consumed and dropped. A three-entry
                            // array with one null gives two headers.
                            val el0 = if (nextHasValue()) { deserializeHttpHeaderDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                HTTPVERSION_DESCRIPTOR.index -> builder.httpVersion = deserializeString()
                METHOD_DESCRIPTOR.index -> builder.method = deserializeString()
                URI_DESCRIPTOR.index -> builder.uri = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Properties whose keys never appeared stay unset. An empty Headers array gives an empty list,
    // not an unset value.
    return builder.build()
}
