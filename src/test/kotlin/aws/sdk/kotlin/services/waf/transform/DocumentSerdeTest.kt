/*
 * Checks the document-level JSON transforms of the WAF model directly, with no client or server.
 * One test reads a ByteMatchSet from raw JSON through JsonDeserializer. The other writes a
 * SqlInjectionMatchSetUpdate through JsonSerializer and compares the exact text.
 */
package aws.sdk.kotlin.services.waf.transform

import aws.sdk.kotlin.services.waf.model.ChangeAction
import aws.sdk.kotlin.services.waf.model.FieldToMatch
import aws.sdk.kotlin.services.waf.model.MatchFieldType
import aws.sdk.kotlin.services.waf.model.PositionalConstraint
import aws.sdk.kotlin.services.waf.model.SqlInjectionMatchSetUpdate
import aws.sdk.kotlin.services.waf.model.SqlInjectionMatchTuple
import aws.sdk.kotlin.services.waf.model.TextTransformation
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import kotlin.test.Test
import kotlin.test.assertEquals

class DocumentSerdeTest {
    @Test
    fun `a document with a null list element and an unknown key parses`() {
        // The unknown Extra key holds nested arrays, objects and a null, which skipValue must pass
        // over as one value. ByteMatchTuples starts with a null element, and single() below
        // requires that it yields no tuple.
        val json = """{"ByteMatchSetId":"b1","Extra":{"a":[1,{"b":null}]},"ByteMatchTuples":[null,
            {"FieldToMatch":{"Type":"HEADER","Data":"user-agent"},"TargetString":"YmFk",
             "TextTransformation":"LOWERCASE","PositionalConstraint":"CONTAINS"}],"Name":"bad agents"}"""

        val set = deserializeByteMatchSetDocument(JsonDeserializer(json.toByteArray()))

        assertEquals("b1", set.byteMatchSetId)
        assertEquals("bad agents", set.name)
        val tuple = set.byteMatchTuples!!.single()
        assertEquals(MatchFieldType.HEADER, tuple.fieldToMatch?.type)
        assertEquals("user-agent", tuple.fieldToMatch?.data)
        // TargetString is a blob carried as base64 text, so the tuple holds the decoded bytes.
        assertEquals("bad", tuple.targetString?.decodeToString())
        assertEquals(TextTransformation.LOWERCASE, tuple.textTransformation)
        assertEquals(PositionalConstraint.CONTAINS, tuple.positionalConstraint)
    }

    @Test
    fun `a document writes its set members only`() {
        val update = SqlInjectionMatchSetUpdate {
            action = ChangeAction.INSERT
            sqlInjectionMatchTuple = SqlInjectionMatchTuple {
                fieldToMatch = FieldToMatch { type = MatchFieldType.QUERY_STRING }
                textTransformation = TextTransformation.URL_DECODE
            }
        }
        val serializer = JsonSerializer()

        serializeSqlInjectionMatchSetUpdateDocument(serializer, update)

        // Unset members such as FieldToMatch.Data are left out rather than written as null. The
        // comparison is on the exact string, so key order and spacing matter too.
        assertEquals(
            """{"Action":"INSERT","SqlInjectionMatchTuple":{"FieldToMatch":{"Type":"QUERY_STRING"},"TextTransformation":"URL_DECODE"}}""",
            serializer.toByteArray().decodeToString(),
        )
    }
}
