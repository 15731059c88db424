/*
 * Writes one geo match set update as a JSON object with Action and GeoMatchConstraint. Either key
 * is left out when null, and serializeGeoMatchConstraintDocument writes the nested constraint.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.GeoMatchSetUpdate
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeGeoMatchSetUpdateDocument(serializer: Serializer, input: GeoMatchSetUpdate) {
    val ACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Action"))
    val GEOMATCHCONSTRAINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("GeoMatchConstraint"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTION_DESCRIPTOR)
        field(GEOMATCHCONSTRAINT_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The action enum is written through its value string, so its wire form comes from that
        // property and not from the Kotlin constant name.
        input.action?.let { field(ACTION_DESCRIPTOR, it.value) }
        // The function reference lets the struct writer put the nested constraint object in place
        // as this key's value.
        input.geoMatchConstraint?.let { field(GEOMATCHCONSTRAINT_DESCRIPTOR, it, ::serializeGeoMatchConstraintDocument) }
    }
}
