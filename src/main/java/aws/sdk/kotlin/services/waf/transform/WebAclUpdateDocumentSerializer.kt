/*
 * Writes one WebAclUpdate as a JSON object with the keys Action and ActivatedRule, and leaves out
 * either key when its property is null. The descriptors are rebuilt on every call and name only
 * these two keys. The nested rule's own layout comes from serializeActivatedRuleDocument, which
 * the struct serializer calls in place for that field.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.WebAclUpdate
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeWebAclUpdateDocument(serializer: Serializer, input: WebAclUpdate) {
    val ACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Action"))
    val ACTIVATEDRULE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ActivatedRule"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTION_DESCRIPTOR)
        field(ACTIVATEDRULE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The enum is written as its value string, not as its Kotlin name. A null action writes no
        // key at all, rather than a JSON null.
        input.action?.let { field(ACTION_DESCRIPTOR, it.value) }
        input.activatedRule?.let { field(ACTIVATEDRULE_DESCRIPTOR, it, ::serializeActivatedRuleDocument) }
    }
}
