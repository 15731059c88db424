/*
 * Reads a JSON object into a SampledHttpRequest. Strings, a nested Request object and two numeric
 * members are read in whatever order they appear, each into the matching builder property, and
 * unknown keys are skipped; the builder is built after the object ends.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.SampledHttpRequest
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import java.time.Instant

internal fun deserializeSampledHttpRequestDocument(deserializer: Deserializer): SampledHttpRequest {
    val builder = SampledHttpRequest.Builder()
    val ACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Action"))
    val REQUEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Request"))
    val RULEWITHINRULEGROUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RuleWithinRuleGroup"))
    val TIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("Timestamp"))
    val WEIGHT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("Weight"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTION_DESCRIPTOR)
        field(REQUEST_DESCRIPTOR)
        field(RULEWITHINRULEGROUP_DESCRIPTOR)
        field(TIMESTAMP_DESCRIPTOR)
        field(WEIGHT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ACTION_DESCRIPTOR.index -> builder.action = deserializeString()
                // The nested Request object is read from the same deserializer, so parsing of this
                // object picks up right after it.
                REQUEST_DESCRIPTOR.index -> builder.request = deserializeHttpRequestDocument(deserializer)
                RULEWITHINRULEGROUP_DESCRIPTOR.index -> builder.ruleWithinRuleGroup = deserializeString()
                // Timestamp arrives as a whole number of epoch seconds; for example 60 becomes the
                // Instant 60 seconds after the epoch.
                TIMESTAMP_DESCRIPTOR.index -> builder.timestamp = Instant.ofEpochSecond(deserializeLong())
                // Weight is kept as the raw Long with no range check.
                WEIGHT_DESCRIPTOR.index -> builder.weight = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
