/*
 * Reads a Predicate from a deserializer. Three field descriptors, keyed by their JSON names, are
 * gathered into one object descriptor. The struct is then walked field by field into a Predicate
 * builder, which is built once no fields remain.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.Predicate
import aws.sdk.kotlin.services.waf.model.PredicateType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun deserializePredicateDocument(deserializer: Deserializer): Predicate {
    val builder = Predicate.Builder()
    val DATAID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataId"))
    val NEGATED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("Negated"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATAID_DESCRIPTOR)
        field(NEGATED_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Fields are matched by index, not position, so keys may arrive in any order; the walk
            // stops when findNextFieldIndex returns null.
            when (findNextFieldIndex()) {
                DATAID_DESCRIPTOR.index -> builder.dataId = deserializeString()
                NEGATED_DESCRIPTOR.index -> builder.negated = deserializeBoolean()
                // Type arrives as a plain string and is mapped to the enum through
                // PredicateType.fromValue.
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString().let { PredicateType.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
