/*
 * Tests rules, rate-based rules, rule groups, web ACLs and sampled requests. create posts a raw
 * Create<type> call with a fixed token, name and metric name. Any extra text is pasted in straight
 * after MetricName, so it must begin with a comma. Each test acts through the client and verifies
 * either the parsed response or a raw Get or List reply. The sampled-requests test relies on the
 * server counting the requests that this same test sends.
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.services.waf.model.ActivatedRule
import aws.sdk.kotlin.services.waf.model.ChangeAction
import aws.sdk.kotlin.services.waf.model.CreateRuleRequest
import aws.sdk.kotlin.services.waf.model.DeleteRateBasedRuleRequest
import aws.sdk.kotlin.services.waf.model.DeleteRuleGroupRequest
import aws.sdk.kotlin.services.waf.model.DeleteWebAclRequest
import aws.sdk.kotlin.services.waf.model.ExcludedRule
import aws.sdk.kotlin.services.waf.model.GetRateBasedRuleManagedKeysRequest
import aws.sdk.kotlin.services.waf.model.GetSampledRequestsRequest
import aws.sdk.kotlin.services.waf.model.ListRulesRequest
import aws.sdk.kotlin.services.waf.model.RuleGroupUpdate
import aws.sdk.kotlin.services.waf.model.Tag
import aws.sdk.kotlin.services.waf.model.TimeWindow
import aws.sdk.kotlin.services.waf.model.UpdateRuleGroupRequest
import aws.sdk.kotlin.services.waf.model.UpdateWebAclRequest
import aws.sdk.kotlin.services.waf.model.WafAction
import aws.sdk.kotlin.services.waf.model.WafActionType
import aws.sdk.kotlin.services.waf.model.WafNonexistentItemException
import aws.sdk.kotlin.services.waf.model.WafOverrideAction
import aws.sdk.kotlin.services.waf.model.WafOverrideActionType
import aws.sdk.kotlin.services.waf.model.WafRuleType
import aws.sdk.kotlin.services.waf.model.WebAclUpdate
import kotlinx.coroutines.runBlocking
import java.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

class RuleAndWebAclTest : StandInTest() {
    /**
     * For a rate-based rule, extra is ,"RateKey":"IP","RateLimit":2000. Without the leading comma,
     * the body would not be valid JSON.
     */
    private fun create(type: String, extra: String = "") =
        post("Create$type", """{"ChangeToken":"t","Name":"$type one","MetricName":"m"$extra}""")

    @Test
    fun `CreateRule returns the rule and the stand-in keeps its tags`() = runBlocking<Unit> {
        val response = waf.createRule(CreateRuleRequest {
            changeToken = "token-1"
            name = "bad bots"
            metricName = "badBots"
            // Two tags are sent, and the tag listing below expects both, in the same order.
            tags = listOf(Tag { key = "team"; value = "edge" }, Tag { key = "stage"; value = "test" })
        })

        val rule = response.rule!!
        assertEquals("token-1", response.changeToken)
        assertEquals("bad bots", rule.name)
        assertEquals("badBots", rule.metricName)
        // A new rule reports an empty predicate list, not null.
        assertEquals(emptyList(), rule.predicates)
        // Tags are read back by rule ARN, built from the rule id the client returned.
        val tags = post("ListTagsForResource", """{"ResourceARN":"arn:aws:waf::000000000000:rule/${rule.ruleId}"}""")
        assertEquals("""[{"Key":"team","Value":"edge"},{"Key":"stage","Value":"test"}]""", tags["TagInfoForResource"]["TagList"].toString())
    }

    @Test
    fun `ListRules returns rule summaries`() = runBlocking<Unit> {
        // Only the first id is kept. The listing returns rules in creation order, so rules[0] must
        // carry this id.
        val id = waf.createRule(CreateRuleRequest { changeToken = token(); name = "first"; metricName = "first" }).rule?.ruleId
        waf.createRule(CreateRuleRequest { changeToken = token(); name = "second"; metricName = "second" })

        val rules = waf.listRules(ListRulesRequest {}).rules!!

        assertEquals(listOf("first", "second"), rules.map { it.name })
        assertEquals(id, rules[0].ruleId)
    }

    @Test
    fun `DeleteRateBasedRule deletes a rule and reports an unknown one`() = runBlocking<Unit> {
        // The rate-based rule is made by a raw post with RateKey and RateLimit passed through
        // extra, so only the delete goes through the client.
        val ruleId = create("RateBasedRule", ""","RateKey":"IP","RateLimit":2000""")["Rule"]["RuleId"].asText()

        val deleted = waf.deleteRateBasedRule(DeleteRateBasedRuleRequest { changeToken = "token-2"; this.ruleId = ruleId })

        assertEquals("token-2", deleted.changeToken)
        // Deleting the same id again finds nothing and fails.
        val missing = assertFailsWith<WafNonexistentItemException> {
            waf.deleteRateBasedRule(DeleteRateBasedRuleRequest { changeToken = token(); this.ruleId = ruleId })
        }
        // The modeled exception's error code is the bare code, without any namespace.
        assertEquals("WAFNonexistentItemException", missing.errorMetadata.errorCode)
    }

    @Test
    fun `GetRateBasedRuleManagedKeys lists the client addresses seen`() = runBlocking<Unit> {
        val ruleId = create("RateBasedRule", ""","RateKey":"IP","RateLimit":2000""")["Rule"]["RuleId"].asText()

        val keys = waf.getRateBasedRuleManagedKeys(GetRateBasedRuleManagedKeysRequest { this.ruleId = ruleId })

        // The single managed key is the address the test's own requests came from.
        assertEquals(listOf("127.0.0.1"), keys.managedKeys)
    }

    @Test
    fun `UpdateRuleGroup inserts an activated rule`() = runBlocking<Unit> {
        val groupId = create("RuleGroup")["RuleGroup"]["RuleGroupId"].asText()

        waf.updateRuleGroup(UpdateRuleGroupRequest {
            changeToken = token()
            ruleGroupId = groupId
            updates = listOf(RuleGroupUpdate {
                action = ChangeAction.INSERT
                activatedRule = ActivatedRule {
                    // Priority goes over as a JSON number, as the stored text shows with 1 and no
                    // quotes.
                    priority = 1
                    ruleId = "rule-1"
                    action = WafAction { type = WafActionType.COUNT }
                    type = WafRuleType.REGULAR
                }
            })
        })

        val stored = post("GetRuleGroup", """{"RuleGroupId":"$groupId"}""")["RuleGroup"]["ActivatedRules"]
        // The stored text fixes both the values and the key order Priority, RuleId, Action, Type.
        assertEquals("""[{"Priority":1,"RuleId":"rule-1","Action":{"Type":"COUNT"},"Type":"REGULAR"}]""", stored.toString())
    }

    @Test
    fun `DeleteRuleGroup deletes the group`() = runBlocking<Unit> {
        val groupId = create("RuleGroup")["RuleGroup"]["RuleGroupId"].asText()

        val deleted = waf.deleteRuleGroup(DeleteRuleGroupRequest { changeToken = "token-3"; ruleGroupId = groupId })

        assertEquals("token-3", deleted.changeToken)
        assertEquals("WAFNonexistentItemException", post("GetRuleGroup", """{"RuleGroupId":"$groupId"}""")["__type"].asText())
    }

    @Test
    fun `UpdateWebACL sends the default action and an activated rule with its excluded rules`() = runBlocking<Unit> {
        val aclId = create("WebACL", ""","DefaultAction":{"Type":"ALLOW"}""")["WebACL"]["WebACLId"].asText()

        waf.updateWebAcl(UpdateWebAclRequest {
            changeToken = token()
            webAclId = aclId
            // The default action set to ALLOW at creation is changed to BLOCK in the same request
            // as the rule insert.
            defaultAction = WafAction { type = WafActionType.BLOCK }
            updates = listOf(WebAclUpdate {
                action = ChangeAction.INSERT
                activatedRule = ActivatedRule {
                    priority = 2
                    ruleId = "group-1"
                    type = WafRuleType.GROUP
                    // A GROUP rule carries an override action instead of an action, and the stored
                    // JSON below has no Action key.
                    overrideAction = WafOverrideAction { type = WafOverrideActionType.NONE }
                    excludedRules = listOf(ExcludedRule { ruleId = "noisy" })
                }
            })
        })

        val acl = post("GetWebACL", """{"WebACLId":"$aclId"}""")["WebACL"]
        assertEquals("""{"Type":"BLOCK"}""", acl["DefaultAction"].toString())
        // ExcludedRules is stored as a list of objects that hold only RuleId.
        assertEquals(
            """[{"Priority":2,"RuleId":"group-1","OverrideAction":{"Type":"NONE"},"Type":"GROUP","ExcludedRules":[{"RuleId":"noisy"}]}]""",
            acl["Rules"].toString(),
        )
    }

    @Test
    fun `DeleteWebACL deletes the web ACL`() = runBlocking<Unit> {
        val aclId = create("WebACL", ""","DefaultAction":{"Type":"ALLOW"}""")["WebACL"]["WebACLId"].asText()

        // The fixed token lets the echoed token be compared.
        val deleted = waf.deleteWebAcl(DeleteWebAclRequest { changeToken = "token-4"; webAclId = aclId })

        assertEquals("token-4", deleted.changeToken)
        // After the delete, GetWebACL answers with an error body whose __type is the bare code.
        assertEquals("WAFNonexistentItemException", post("GetWebACL", """{"WebACLId":"$aclId"}""")["__type"].asText())
    }

    @Test
    fun `GetSampledRequests returns the requests the stand-in received with their headers`() = runBlocking<Unit> {
        val aclId = create("WebACL", ""","DefaultAction":{"Type":"ALLOW"}""")["WebACL"]["WebACLId"].asText()
        // The window runs from one minute before to one minute after now, in whole seconds. Both
        // requests in this test fall inside it, and the start time reads back equal.
        val now = Instant.now().epochSecond

        val sampled = waf.getSampledRequests(GetSampledRequestsRequest {
            webAclId = aclId
            ruleId = "any"
            // maxItems is well above the two requests that are expected.
            maxItems = 10
            timeWindow = TimeWindow { startTime = Instant.ofEpochSecond(now - 60); endTime = Instant.ofEpochSecond(now + 60) }
        })

        // Two requests are counted: the raw CreateWebACL post and this GetSampledRequests call.
        assertEquals(2, sampled.populationSize)
        assertEquals(Instant.ofEpochSecond(now - 60), sampled.timeWindow?.startTime)
        val first = sampled.sampledRequests!!.first()
        assertEquals("127.0.0.1", first.request?.clientIp)
        assertEquals("POST", first.request?.method)
        // Header names are lowercased before lookup, so the check holds whatever case they were
        // recorded in.
        val headers = first.request?.headers!!.associate { it.name?.lowercase() to it.value }
        assertEquals("AWSWAF_20150824.CreateWebACL", headers["x-amz-target"])
        // The last sample is this client call, recognised by a header value that the client sends.
        assertTrue(sampled.sampledRequests!!.last().request?.headers!!.any { it.value == "waf-kotlin-client/0.1.0" })
    }
}
