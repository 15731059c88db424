/*
 * Tests the client's size constraint, XSS, byte, regex pattern, regex match and SQL injection
 * match set calls. The create, stored and gone helpers build raw calls from a type name. They rely
 * on a fixed naming pattern: the operation is Create<type> or Get<type>, the id key is <type>Id,
 * and the reply nests the set under <type>. Tests that are not about creation make their set
 * through these helpers or the client, act through the client, and read the result back with post.
 * Each delete test ends by showing that a Get of the deleted id returns an error body.
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.services.waf.model.ByteMatchSetUpdate
import aws.sdk.kotlin.services.waf.model.ByteMatchTuple
import aws.sdk.kotlin.services.waf.model.ChangeAction
import aws.sdk.kotlin.services.waf.model.ComparisonOperator
import aws.sdk.kotlin.services.waf.model.CreateSizeConstraintSetRequest
import aws.sdk.kotlin.services.waf.model.CreateXssMatchSetRequest
import aws.sdk.kotlin.services.waf.model.DeleteByteMatchSetRequest
import aws.sdk.kotlin.services.waf.model.DeleteRegexMatchSetRequest
import aws.sdk.kotlin.services.waf.model.DeleteSizeConstraintSetRequest
import aws.sdk.kotlin.services.waf.model.DeleteSqlInjectionMatchSetRequest
import aws.sdk.kotlin.services.waf.model.FieldToMatch
import aws.sdk.kotlin.services.waf.model.GetSizeConstraintSetRequest
import aws.sdk.kotlin.services.waf.model.MatchFieldType
import aws.sdk.kotlin.services.waf.model.PositionalConstraint
import aws.sdk.kotlin.services.waf.model.RegexMatchSetUpdate
import aws.sdk.kotlin.services.waf.model.RegexMatchTuple
import aws.sdk.kotlin.services.waf.model.RegexPatternSetUpdate
import aws.sdk.kotlin.services.waf.model.TextTransformation
import aws.sdk.kotlin.services.waf.model.UpdateByteMatchSetRequest
import aws.sdk.kotlin.services.waf.model.UpdateRegexMatchSetRequest
import aws.sdk.kotlin.services.waf.model.UpdateRegexPatternSetRequest
import aws.sdk.kotlin.services.waf.model.UpdateXssMatchSetRequest
import aws.sdk.kotlin.services.waf.model.WafNonEmptyEntityException
import aws.sdk.kotlin.services.waf.model.XssMatchSetUpdate
import aws.sdk.kotlin.services.waf.model.XssMatchTuple
import kotlinx.coroutines.runBlocking
import java.util.Base64
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class MatchSetTest : StandInTest() {
    /**
     * For "ByteMatchSet", this posts CreateByteMatchSet with the name "ByteMatchSet one" and
     * returns reply["ByteMatchSet"]["ByteMatchSetId"] as text. The fixed token "t" is all these
     * setup calls send.
     */
    private fun create(type: String) = post("Create$type", """{"ChangeToken":"t","Name":"$type one"}""")[type]["${type}Id"].asText()

    /**
     * Returns the named list of the stored set as compact JSON text, which the tests compare
     * exactly.
     */
    private fun stored(type: String, id: String, listKey: String) = post("Get$type", """{"${type}Id":"$id"}""")[type][listKey].toString()

    /**
     * Once an id is gone, the Get reply is an error body, so this returns its __type, which is the
     * bare error code.
     */
    private fun gone(type: String, id: String) = post("Get$type", """{"${type}Id":"$id"}""")["__type"].asText()

    /**
     * Goes through the client, so the test gets the typed SizeConstraintSet with its nullable id.
     */
    private suspend fun createSizeConstraintSet() =
        waf.createSizeConstraintSet(CreateSizeConstraintSetRequest { changeToken = token(); name = "large bodies" }).sizeConstraintSet!!

    /**
     * Inserts one raw constraint: BODY compared with GT against 8192, with no text transformation.
     */
    private fun insertSizeConstraint(id: String?) = post(
        "UpdateSizeConstraintSet",
        """{"ChangeToken":"t","SizeConstraintSetId":"$id","Updates":[{"Action":"INSERT","SizeConstraint":
            {"FieldToMatch":{"Type":"BODY"},"TextTransformation":"NONE","ComparisonOperator":"GT","Size":8192}}]}""",
    )

    @Test
    fun `CreateSizeConstraintSet returns the new set`() = runBlocking<Unit> {
        // A fixed token is sent so the echoed token can be compared.
        val response = waf.createSizeConstraintSet(CreateSizeConstraintSetRequest { changeToken = "token-1"; name = "large bodies" })

        assertEquals("token-1", response.changeToken)
        assertEquals("large bodies", response.sizeConstraintSet?.name)
        // A new set reports an empty constraint list, not null.
        assertEquals(emptyList(), response.sizeConstraintSet?.sizeConstraints)
    }

    @Test
    fun `GetSizeConstraintSet reads back a stored constraint`() = runBlocking<Unit> {
        val id = createSizeConstraintSet().sizeConstraintSetId
        // The constraint is stored by a raw post, so only the read-back goes through the client.
        insertSizeConstraint(id)

        val set = waf.getSizeConstraintSet(GetSizeConstraintSetRequest { sizeConstraintSetId = id }).sizeConstraintSet!!

        // single() fails unless exactly one constraint is stored.
        val constraint = set.sizeConstraints!!.single()
        assertEquals(MatchFieldType.BODY, constraint.fieldToMatch?.type)
        assertEquals(ComparisonOperator.GT, constraint.comparisonOperator)
        // Size is read as a Long, so the expected value is written as 8192L.
        assertEquals(8192L, constraint.size)
        assertEquals(TextTransformation.NONE, constraint.textTransformation)
    }

    @Test
    fun `DeleteSizeConstraintSet refuses a set that holds constraints and deletes an empty one`() = runBlocking<Unit> {
        val full = createSizeConstraintSet().sizeConstraintSetId
        // Only full holds a constraint, so the two deletes reach the two different outcomes.
        insertSizeConstraint(full)
        val empty = createSizeConstraintSet().sizeConstraintSetId

        assertFailsWith<WafNonEmptyEntityException> {
            waf.deleteSizeConstraintSet(DeleteSizeConstraintSetRequest { changeToken = token(); sizeConstraintSetId = full })
        }
        val deleted = waf.deleteSizeConstraintSet(DeleteSizeConstraintSetRequest { changeToken = "token-2"; sizeConstraintSetId = empty })

        assertEquals("token-2", deleted.changeToken)
        // empty is nullable from the model, hence the !! before the raw read.
        assertEquals("WAFNonexistentItemException", gone("SizeConstraintSet", empty!!))
    }

    @Test
    fun `CreateXssMatchSet returns the new set`() = runBlocking<Unit> {
        val response = waf.createXssMatchSet(CreateXssMatchSetRequest { changeToken = "token-3"; name = "xss" })

        assertEquals("token-3", response.changeToken)
        assertEquals("xss", response.xssMatchSet?.name)
        // A new XSS match set reports an empty tuple list, not null.
        assertEquals(emptyList(), response.xssMatchSet?.xssMatchTuples)
    }

    @Test
    fun `UpdateXssMatchSet inserts a tuple`() = runBlocking<Unit> {
        // The id stays nullable here and is forced with !! only at the read-back below.
        val id = waf.createXssMatchSet(CreateXssMatchSetRequest { changeToken = token(); name = "xss" }).xssMatchSet?.xssMatchSetId

        waf.updateXssMatchSet(UpdateXssMatchSetRequest {
            changeToken = token()
            xssMatchSetId = id
            updates = listOf(XssMatchSetUpdate {
                action = ChangeAction.INSERT
                xssMatchTuple = XssMatchTuple {
                    fieldToMatch = FieldToMatch { type = MatchFieldType.QUERY_STRING }
                    textTransformation = TextTransformation.URL_DECODE
                }
            })
        })

        // FieldToMatch is stored with only Type, because Data was never set. The text comparison
        // also fixes the key order of the tuple.
        assertEquals(
            """[{"FieldToMatch":{"Type":"QUERY_STRING"},"TextTransformation":"URL_DECODE"}]""",
            stored("XssMatchSet", id!!, "XssMatchTuples"),
        )
    }

    @Test
    fun `UpdateByteMatchSet sends the target string intact`() = runBlocking<Unit> {
        // The set is made by a raw post, which leaves the update as the only client call.
        val id = create("ByteMatchSet")

        waf.updateByteMatchSet(UpdateByteMatchSetRequest {
            changeToken = token()
            byteMatchSetId = id
            updates = listOf(ByteMatchSetUpdate {
                action = ChangeAction.INSERT
                byteMatchTuple = ByteMatchTuple {
                    fieldToMatch = FieldToMatch { type = MatchFieldType.HEADER; data = "User-Agent" }
                    // targetString is a byte array, and the server holds TargetString as base64
                    // text. The check below therefore decodes the stored text and compares it with
                    // the original, whose / and + characters must come through intact.
                    targetString = "bad/bot+1".toByteArray()
                    textTransformation = TextTransformation.LOWERCASE
                    positionalConstraint = PositionalConstraint.CONTAINS
                }
            })
        })

        val tuple = post("GetByteMatchSet", """{"ByteMatchSetId":"$id"}""")["ByteMatchSet"]["ByteMatchTuples"][0]
        assertEquals("bad/bot+1", Base64.getDecoder().decode(tuple["TargetString"].asText()).decodeToString())
        // The header name in Data keeps its case as sent.
        assertEquals("""{"Type":"HEADER","Data":"User-Agent"}""", tuple["FieldToMatch"].toString())
        assertEquals("CONTAINS", tuple["PositionalConstraint"].asText())
    }

    @Test
    fun `DeleteByteMatchSet deletes the set`() = runBlocking<Unit> {
        val id = create("ByteMatchSet")

        // The fixed token lets the echoed token be compared after the delete.
        val deleted = waf.deleteByteMatchSet(DeleteByteMatchSetRequest { changeToken = "token-4"; byteMatchSetId = id })

        assertEquals("token-4", deleted.changeToken)
        assertEquals("WAFNonexistentItemException", gone("ByteMatchSet", id))
    }

    @Test
    fun `UpdateRegexMatchSet inserts a tuple`() = runBlocking<Unit> {
        val id = create("RegexMatchSet")

        waf.updateRegexMatchSet(UpdateRegexMatchSetRequest {
            changeToken = token()
            regexMatchSetId = id
            updates = listOf(RegexMatchSetUpdate {
                action = ChangeAction.INSERT
                regexMatchTuple = RegexMatchTuple {
                    fieldToMatch = FieldToMatch { type = MatchFieldType.URI }
                    // No pattern set with this id is created; the id is stored exactly as given.
                    regexPatternSetId = "patterns-1"
                    textTransformation = TextTransformation.NONE
                }
            })
        })

        // The stored tuple lists RegexPatternSetId after TextTransformation, and the exact text
        // comparison depends on that order.
        assertEquals(
            """[{"FieldToMatch":{"Type":"URI"},"TextTransformation":"NONE","RegexPatternSetId":"patterns-1"}]""",
            stored("RegexMatchSet", id, "RegexMatchTuples"),
        )
    }

    @Test
    fun `DeleteRegexMatchSet deletes the set`() = runBlocking<Unit> {
        val id = create("RegexMatchSet")

        val deleted = waf.deleteRegexMatchSet(DeleteRegexMatchSetRequest { changeToken = "token-5"; regexMatchSetId = id })

        assertEquals("token-5", deleted.changeToken)
        assertEquals("WAFNonexistentItemException", gone("RegexMatchSet", id))
    }

    @Test
    fun `UpdateRegexPatternSet inserts a pattern`() = runBlocking<Unit> {
        val id = create("RegexPatternSet")

        waf.updateRegexPatternSet(UpdateRegexPatternSetRequest {
            changeToken = token()
            regexPatternSetId = id
            updates = listOf(RegexPatternSetUpdate { action = ChangeAction.INSERT; regexPatternString = "^/admin/.*" })
        })

        // The inserted pattern comes back as a one-element array of strings.
        assertEquals("""["^/admin/.*"]""", stored("RegexPatternSet", id, "RegexPatternStrings"))
    }

    @Test
    fun `DeleteSqlInjectionMatchSet deletes the set`() = runBlocking<Unit> {
        val id = create("SqlInjectionMatchSet")

        // The set is made by the create helper, so the delete is the only client call in this
        // test.
        val deleted = waf.deleteSqlInjectionMatchSet(DeleteSqlInjectionMatchSetRequest { changeToken = "token-6"; sqlInjectionMatchSetId = id })

        assertEquals("token-6", deleted.changeToken)
        // The deleted id now answers GetSqlInjectionMatchSet with an error code instead of a set.
        assertEquals("WAFNonexistentItemException", gone("SqlInjectionMatchSet", id))
    }
}
