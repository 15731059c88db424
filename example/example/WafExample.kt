/*
 * Runs one IP set round trip against a WAF endpoint. It creates a set, inserts an IPv4 and an IPv6
 * range in a single update, lists the sets, and then deletes an unknown id to show how a service
 * error arrives. A WafStandIn is started only when no endpoint argument is given, and the finally
 * block stops it.
 */
package example

import aws.sdk.kotlin.services.waf.WafClient
import aws.sdk.kotlin.services.waf.model.ChangeAction
import aws.sdk.kotlin.services.waf.model.CreateIpSetRequest
import aws.sdk.kotlin.services.waf.model.DeleteIpSetRequest
import aws.sdk.kotlin.services.waf.model.IpSetDescriptor
import aws.sdk.kotlin.services.waf.model.IpSetDescriptorType
import aws.sdk.kotlin.services.waf.model.IpSetUpdate
import aws.sdk.kotlin.services.waf.model.ListIpSetsRequest
import aws.sdk.kotlin.services.waf.model.UpdateIpSetRequest
import aws.sdk.kotlin.services.waf.model.WafException
import kotlinx.coroutines.runBlocking
import wafstandin.WafStandIn
import java.util.UUID

// Usage: WafExample [endpoint]. With no endpoint it starts the WAF stand-in on a free loopback port.
fun main(args: Array<String>) = runBlocking<Unit> {
    val standIn = if (args.isEmpty()) WafStandIn().start() else null
    // standIn is non-null exactly when args is empty, which is also the only case where
    // firstOrNull yields null, so the !! cannot fire.
    val waf = WafClient { endpoint = args.firstOrNull() ?: standIn!!.endpoint }
    try {
        // Each mutating request gets a fresh random change token, and the !! throws if the
        // response carries no ipSet.
        val set = waf.createIpSet(CreateIpSetRequest {
            changeToken = UUID.randomUUID().toString()
            name = "office"
        }).ipSet!!
        println("created IP set ${set.ipSetId} named ${set.name}")

        val descriptors = listOf(
            IpSetDescriptor { type = IpSetDescriptorType.IPV4; value = "192.0.2.0/24" },
            IpSetDescriptor { type = IpSetDescriptorType.IPV6; value = "2001:db8::/32" },
        )
        val updated = waf.updateIpSet(UpdateIpSetRequest {
            changeToken = UUID.randomUUID().toString()
            ipSetId = set.ipSetId
            updates = descriptors.map { IpSetUpdate { action = ChangeAction.INSERT; ipSetDescriptor = it } }
        })
        descriptors.forEach { println("inserted ${it.type?.value} ${it.value} (change token ${updated.changeToken})") }

        waf.listIpSets(ListIpSetsRequest {}).ipSets?.forEach { println("listed IP set ${it.ipSetId} named ${it.name}") }

        try {
            waf.deleteIpSet(DeleteIpSetRequest {
                changeToken = UUID.randomUUID().toString()
                ipSetId = "no-such-id"
            })
        } catch (e: WafException) {
            // This runs when the delete is rejected, and catching here lets the program go on to
            // its normal cleanup.
            println("deleting no-such-id failed: ${e::class.simpleName} (${e.errorMetadata.errorCode}): ${e.message}")
        }
    } finally {
        standIn?.stop()
    }
}
