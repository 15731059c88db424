/*
 * Reads a JSON object into a WafAction, keeping only the "Type" string and turning it into a
 * WafActionType with WafActionType.fromValue; every other key is passed over.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.WafAction
import aws.sdk.kotlin.services.waf.model.WafActionType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun deserializeWafActionDocument(deserializer: Deserializer): WafAction {
        val builder = WafAction.Builder()
        
        val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(TYPE_DESCRIPTOR)
        }
        
        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
                loop@ while (true) {
                    // findNextFieldIndex gives the next key's descriptor index, or null once the
                    // object ends, which breaks the loop; an unknown key's value is skipped so the
                    // read can go on to the next key.
                    when (findNextFieldIndex()) {
                        TYPE_DESCRIPTOR.index -> builder.type = WafActionType.fromValue(deserializeString())
                        null -> break@loop
                        else -> skipValue()
                    }
                }
            }
        return builder.build()
    }
