/*
 * Exercises the client's IP set and geo match set calls against the server reached through waf.
 * token() supplies change tokens, and post makes raw JSON calls whose replies are read as JSON
 * trees. Each test creates what it needs, acts through the client, then checks the parsed response
 * or reads the stored state back with post, so the check does not depend on the client's own
 * response parsing. The two helpers bundle the create step and the single-insert step.
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.services.waf.model.ChangeAction
import aws.sdk.kotlin.services.waf.model.CreateGeoMatchSetRequest
import aws.sdk.kotlin.services.waf.model.CreateIpSetRequest
import aws.sdk.kotlin.services.waf.model.DeleteGeoMatchSetRequest
import aws.sdk.kotlin.services.waf.model.DeleteIpSetRequest
import aws.sdk.kotlin.services.waf.model.GeoMatchConstraint
import aws.sdk.kotlin.services.waf.model.GeoMatchConstraintType
import aws.sdk.kotlin.services.waf.model.GeoMatchConstraintValue
import aws.sdk.kotlin.services.waf.model.GeoMatchSetUpdate
import aws.sdk.kotlin.services.waf.model.IpSetDescriptor
import aws.sdk.kotlin.services.waf.model.IpSetDescriptorType
import aws.sdk.kotlin.services.waf.model.IpSetUpdate
import aws.sdk.kotlin.services.waf.model.ListIpSetsRequest
import aws.sdk.kotlin.services.waf.model.UpdateGeoMatchSetRequest
import aws.sdk.kotlin.services.waf.model.UpdateIpSetRequest
import aws.sdk.kotlin.services.waf.model.WafNonEmptyEntityException
import aws.sdk.kotlin.services.waf.model.WafNonexistentItemException
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class IpSetAndGeoMatchSetTest : StandInTest() {
    /**
     * The !! makes a reply without IPSet fail the test here, rather than at some later use.
     */
    private suspend fun createIpSet(setName: String) =
        waf.createIpSet(CreateIpSetRequest { changeToken = token(); name = setName }).ipSet!!

    /**
     * Sends one INSERT holding a single IPV4 descriptor. ipSetId is nullable because callers pass
     * the model's nullable id straight through.
     */
    private suspend fun insertIpV4(ipSetId: String?, value: String) = waf.updateIpSet(UpdateIpSetRequest {
        changeToken = token()
        // The parameter shadows the builder property of the same name, so this. selects the
        // property.
        this.ipSetId = ipSetId
        updates = listOf(IpSetUpdate {
            action = ChangeAction.INSERT
            ipSetDescriptor = IpSetDescriptor { type = IpSetDescriptorType.IPV4; this.value = value }
        })
    })

    @Test
    fun `CreateIPSet returns the new set and its change token`() = runBlocking<Unit> {
        // A fixed token is sent so the response can be checked for echoing it back.
        val response = waf.createIpSet(CreateIpSetRequest { changeToken = "token-1"; name = "office" })

        assertEquals("token-1", response.changeToken)
        assertEquals("office", response.ipSet?.name)
        // A new set reports an empty descriptor list, not null.
        assertEquals(emptyList(), response.ipSet?.ipSetDescriptors)
        // Reading the name back through GetIPSet shows the set was stored, not just echoed.
        assertEquals("office", post("GetIPSet", """{"IPSetId":"${response.ipSet?.ipSetId}"}""")["IPSet"]["Name"].asText())
    }

    @Test
    fun `UpdateIPSet inserts descriptors of both types`() = runBlocking<Unit> {
        val set = createIpSet("office")

        waf.updateIpSet(UpdateIpSetRequest {
            changeToken = token()
            ipSetId = set.ipSetId
            // Both inserts go in one request, and the stored list keeps their order.
            updates = listOf(
                IpSetUpdate { action = ChangeAction.INSERT; ipSetDescriptor = IpSetDescriptor { type = IpSetDescriptorType.IPV4; value = "192.0.2.0/24" } },
                IpSetUpdate { action = ChangeAction.INSERT; ipSetDescriptor = IpSetDescriptor { type = IpSetDescriptorType.IPV6; value = "2001:db8::/32" } },
            )
        })

        val stored = post("GetIPSet", """{"IPSetId":"${set.ipSetId}"}""")["IPSet"]["IPSetDescriptors"]
        // The comparison is on compact JSON text, so key order and spacing must match exactly.
        assertEquals("""[{"Type":"IPV4","Value":"192.0.2.0/24"},{"Type":"IPV6","Value":"2001:db8::/32"}]""", stored.toString())
    }

    @Test
    fun `ListIPSets pages with Limit and NextMarker`() = runBlocking<Unit> {
        // Sets a, b and c are created in that order, and their ids are kept for the marker checks.
        val ids = listOf("a", "b", "c").map { createIpSet(it).ipSetId }

        // With limit 2 over three sets, the first page holds a and b, and its NextMarker is c's
        // id. Passing that marker returns only c and no further marker.
        val first = waf.listIpSets(ListIpSetsRequest { limit = 2 })
        val rest = waf.listIpSets(ListIpSetsRequest { limit = 2; nextMarker = first.nextMarker })

        assertEquals(listOf("a", "b"), first.ipSets?.map { it.name })
        assertEquals(ids[2], first.nextMarker)
        assertEquals(listOf(ids[2]), rest.ipSets?.map { it.ipSetId })
        assertEquals(null, rest.nextMarker)
    }

    @Test
    fun `DeleteIPSet refuses a set that holds descriptors and deletes an empty one`() = runBlocking<Unit> {
        val full = createIpSet("full")
        // Only full gets a descriptor, so the two deletes reach the two different outcomes.
        insertIpV4(full.ipSetId, "192.0.2.1/32")
        val empty = createIpSet("empty")

        assertFailsWith<WafNonEmptyEntityException> {
            waf.deleteIpSet(DeleteIpSetRequest { changeToken = token(); ipSetId = full.ipSetId })
        }
        // A fixed token here lets the reply's token be compared.
        val deleted = waf.deleteIpSet(DeleteIpSetRequest { changeToken = "token-2"; ipSetId = empty.ipSetId })

        assertEquals("token-2", deleted.changeToken)
        // Once the set is deleted, GetIPSet answers with an error body whose __type is the bare
        // code.
        assertEquals("WAFNonexistentItemException", post("GetIPSet", """{"IPSetId":"${empty.ipSetId}"}""")["__type"].asText())
    }

    @Test
    fun `CreateGeoMatchSet returns the new set`() = runBlocking<Unit> {
        val response = waf.createGeoMatchSet(CreateGeoMatchSetRequest { changeToken = "token-3"; name = "blocked countries" })

        assertEquals("token-3", response.changeToken)
        assertEquals("blocked countries", response.geoMatchSet?.name)
        // A new geo match set reports an empty constraint list, not null.
        assertEquals(emptyList(), response.geoMatchSet?.geoMatchConstraints)
    }

    @Test
    fun `UpdateGeoMatchSet inserts a country constraint`() = runBlocking<Unit> {
        val set = waf.createGeoMatchSet(CreateGeoMatchSetRequest { changeToken = token(); name = "geo" }).geoMatchSet!!

        waf.updateGeoMatchSet(UpdateGeoMatchSetRequest {
            changeToken = token()
            geoMatchSetId = set.geoMatchSetId
            updates = listOf(GeoMatchSetUpdate {
                action = ChangeAction.INSERT
                geoMatchConstraint = GeoMatchConstraint { type = GeoMatchConstraintType.COUNTRY; value = GeoMatchConstraintValue.NZ }
            })
        })

        val stored = post("GetGeoMatchSet", """{"GeoMatchSetId":"${set.geoMatchSetId}"}""")["GeoMatchSet"]["GeoMatchConstraints"]
        // The stored JSON shows the COUNTRY type written as Country, and the value as NZ.
        assertEquals("""[{"Type":"Country","Value":"NZ"}]""", stored.toString())
    }

    @Test
    fun `DeleteGeoMatchSet deletes a set and reports an unknown one`() = runBlocking<Unit> {
        val set = waf.createGeoMatchSet(CreateGeoMatchSetRequest { changeToken = token(); name = "geo" }).geoMatchSet!!

        waf.deleteGeoMatchSet(DeleteGeoMatchSetRequest { changeToken = token(); geoMatchSetId = set.geoMatchSetId })

        assertFailsWith<WafNonexistentItemException> {
            // Deleting the same id a second time finds nothing and fails.
            waf.deleteGeoMatchSet(DeleteGeoMatchSetRequest { changeToken = token(); geoMatchSetId = set.geoMatchSetId })
        }
    }
}
