/*
 * Checks the logging configuration, permission policy and tag calls. Setup that isn't under test
 * is done with raw post calls. The client call under test is judged by its parsed response or by
 * state read back with post. aclArn is one fixed resource name shared by the logging and policy
 * tests, while the tag test builds its ARN from the new rule's id.
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.services.waf.model.CreateRuleRequest
import aws.sdk.kotlin.services.waf.model.DeleteLoggingConfigurationRequest
import aws.sdk.kotlin.services.waf.model.FieldToMatch
import aws.sdk.kotlin.services.waf.model.GetPermissionPolicyRequest
import aws.sdk.kotlin.services.waf.model.LoggingConfiguration
import aws.sdk.kotlin.services.waf.model.MatchFieldType
import aws.sdk.kotlin.services.waf.model.PutLoggingConfigurationRequest
import aws.sdk.kotlin.services.waf.model.Tag
import aws.sdk.kotlin.services.waf.model.UntagResourceRequest
import aws.sdk.kotlin.services.waf.model.WafNonexistentItemException
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class LoggingPolicyAndTagTest : StandInTest() {
    private val aclArn = "arn:aws:waf::000000000000:webacl/acl-1"

    @Test
    fun `PutLoggingConfiguration echoes the configuration with its redacted fields`() = runBlocking<Unit> {
        val response = waf.putLoggingConfiguration(PutLoggingConfigurationRequest {
            loggingConfiguration = LoggingConfiguration {
                resourceArn = aclArn
                logDestinationConfigs = listOf("arn:aws:firehose:us-east-1:000000000000:deliverystream/waf-logs")
                // The redacted header is named through data. QUERY_STRING needs no data and leaves
                // it unset.
                redactedFields = listOf(
                    FieldToMatch { type = MatchFieldType.HEADER; data = "authorization" },
                    FieldToMatch { type = MatchFieldType.QUERY_STRING },
                )
            }
        })

        val config = response.loggingConfiguration!!
        assertEquals(aclArn, config.resourceArn)
        assertEquals(listOf("arn:aws:firehose:us-east-1:000000000000:deliverystream/waf-logs"), config.logDestinationConfigs)
        // The redacted fields come back in the order they were sent.
        assertEquals(listOf(MatchFieldType.HEADER, MatchFieldType.QUERY_STRING), config.redactedFields?.map { it.type })
        assertEquals("authorization", config.redactedFields?.first()?.data)
    }

    @Test
    fun `DeleteLoggingConfiguration deletes a configuration and reports a missing one`() = runBlocking<Unit> {
        // The configuration is stored by a raw post, so that only the delete runs through the
        // client.
        post("PutLoggingConfiguration", """{"LoggingConfiguration":{"ResourceArn":"$aclArn","LogDestinationConfigs":["d"]}}""")

        waf.deleteLoggingConfiguration(DeleteLoggingConfigurationRequest { resourceArn = aclArn })

        // The second delete of the same resource finds nothing and fails.
        assertFailsWith<WafNonexistentItemException> {
            waf.deleteLoggingConfiguration(DeleteLoggingConfigurationRequest { resourceArn = aclArn })
        }
    }

    @Test
    fun `GetPermissionPolicy returns the policy text`() = runBlocking<Unit> {
        val policy = """{"Version":"2012-10-17","Statement":[]}"""
        // The policy is itself JSON text, so ObjectMapper turns it into a quoted, escaped JSON
        // string. Pasted in raw, it would make Policy an object instead of a string.
        post("PutPermissionPolicy", """{"ResourceArn":"$aclArn","Policy":${ObjectMapper().writeValueAsString(policy)}}""")

        val response = waf.getPermissionPolicy(GetPermissionPolicyRequest { resourceArn = aclArn })

        // The client hands the policy back as the same unparsed string.
        assertEquals(policy, response.policy)
    }

    @Test
    fun `UntagResource removes a tag key from a rule`() = runBlocking<Unit> {
        val rule = waf.createRule(CreateRuleRequest {
            changeToken = token()
            name = "tagged"
            metricName = "tagged"
            tags = listOf(Tag { key = "team"; value = "edge" }, Tag { key = "stage"; value = "test" })
        }).rule!!
        // Tags are addressed by ARN, which is built here from the rule id in the shape the server
        // lists tags under.
        val arn = "arn:aws:waf::000000000000:rule/${rule.ruleId}"

        // Only the stage key is removed; team and its value remain.
        waf.untagResource(UntagResourceRequest { resourceArn = arn; tagKeys = listOf("stage") })

        val tags = post("ListTagsForResource", """{"ResourceARN":"$arn"}""")["TagInfoForResource"]["TagList"]
        assertEquals("""[{"Key":"team","Value":"edge"}]""", tags.toString())
    }
}
