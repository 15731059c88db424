/*
 * Writes a TimeWindow as a JSON object, giving EndTime and StartTime as whole epoch seconds.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.TimeWindow
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeTimeWindowDocument(serializer: Serializer, input: TimeWindow) {
    val ENDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndTime"))
    val STARTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENDTIME_DESCRIPTOR)
        field(STARTTIME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // epochSecond drops any fraction of a second, so an Instant 1.5 seconds after the epoch is
        // written as 1; a null time leaves its key out.
        input.endTime?.let { field(ENDTIME_DESCRIPTOR, it.epochSecond) }
        input.startTime?.let { field(STARTTIME_DESCRIPTOR, it.epochSecond) }
    }
}
