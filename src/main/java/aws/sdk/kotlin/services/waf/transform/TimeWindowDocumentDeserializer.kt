/*
 * Reads a JSON object into a TimeWindow, turning EndTime and StartTime from epoch-second numbers
 * into Instants and skipping any other member.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.TimeWindow
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import java.time.Instant

internal fun deserializeTimeWindowDocument(deserializer: Deserializer): TimeWindow {
    val builder = TimeWindow.Builder()
    val ENDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndTime"))
    val STARTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENDTIME_DESCRIPTOR)
        field(STARTTIME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Members may arrive in any order; each is matched by its descriptor index, and a missing
        // one leaves that time unset. No check is made that StartTime comes before EndTime.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A value of 90 becomes the Instant 90 seconds after the epoch.
                ENDTIME_DESCRIPTOR.index -> builder.endTime = Instant.ofEpochSecond(deserializeLong())
                STARTTIME_DESCRIPTOR.index -> builder.startTime = Instant.ofEpochSecond(deserializeLong())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
