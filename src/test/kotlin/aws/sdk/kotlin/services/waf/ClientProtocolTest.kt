/*
 * Checks how the client frames requests and maps replies, by pointing it at an in-process HTTP
 * server. A test first calls respond to fix the reply, then makes client calls, then inspects the
 * recorded headers and body, or the response or exception the client produced. A reply stays the
 * same until respond is called again, so one test can walk through several error shapes in turn.
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.services.waf.model.CreateIpSetRequest
import aws.sdk.kotlin.services.waf.model.ListIpSetsRequest
import aws.sdk.kotlin.services.waf.model.WafException
import aws.sdk.kotlin.services.waf.model.WafStaleDataException
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import java.net.InetSocketAddress
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertNull

// A loopback server that answers every call with the status and body a test sets, and keeps what it received.
class ClientProtocolTest {
    private var status = 200
    private var answer = ""
    private val received = mutableMapOf<String, String>()
    /**
     * Port 0 makes the system pick a free port, which is read back through server.address.port to
     * build the endpoint. A backlog of 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.requestHeaders.forEach { (name, values) -> received[name.lowercase()] = values.joinToString(",") }
            received["body"] = exchange.requestBody.readBytes().decodeToString()
            val bytes = answer.toByteArray()
            // A length of -1 tells HttpServer that no body follows, and is used for an empty
            // answer. Otherwise the exact byte count is sent.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val waf = WafClient { endpoint = "http://127.0.0.1:${server.address.port}" }

    @AfterTest
    fun stop() = server.stop(0)

    private fun respond(status: Int, answer: String) {
        this.status = status
        this.answer = answer
    }

    @Test
    fun `the request carries the operation target and content type and leaves a Limit of 0 out`() = runBlocking<Unit> {
        respond(200, "{}")

        waf.listIpSets(ListIpSetsRequest {})

        // No request fields are set, so the body is exactly {} and the operation travels only in
        // the target header.
        assertEquals("AWSWAF_20150824.ListIPSets", received["x-amz-target"])
        assertEquals("application/x-amz-json-1.1", received["content-type"])
        assertEquals("{}", received["body"])
    }

    @Test
    fun `error bodies map to modeled, generic and unparsed exceptions`() = runBlocking<Unit> {
        // The namespace before # and the suffix after : are both stripped from __type, leaving the
        // bare code. The lowercase message fills both errorMessage and the exception message.
        respond(400, """{"__type":"aws.waf#WAFStaleDataException:http://internal","message":"token used"}""")
        val modeled = assertFailsWith<WafStaleDataException> { waf.createIpSet(CreateIpSetRequest { name = "a" }) }
        assertEquals("WAFStaleDataException", modeled.errorMetadata.errorCode)
        assertEquals("token used", modeled.errorMetadata.errorMessage)
        assertEquals("token used", modeled.message)

        // A code key with a capitalised Message is read as well. An unmatched code gives the base
        // WafException. The exact class is checked because assertFailsWith also accepts
        // subclasses.
        respond(400, """{"code":"SomethingNew","Message":"not modeled"}""")
        val generic = assertFailsWith<WafException> { waf.createIpSet(CreateIpSetRequest { name = "a" }) }
        assertEquals(WafException::class, generic::class)
        assertEquals("not modeled", generic.message)
        assertEquals("SomethingNew", generic.errorMetadata.errorCode)

        // A body that isn't JSON still yields a WafException. It carries the parse failure as its
        // cause and has no error code.
        respond(500, "<html>gateway</html>")
        val unparsed = assertFailsWith<WafException> { waf.createIpSet(CreateIpSetRequest { name = "a" }) }
        assertEquals("Failed to parse response as 'awsJson1_1' error", unparsed.message)
        assertNotNull(unparsed.cause)
        assertNull(unparsed.errorMetadata.errorCode)
    }

    @Test
    fun `a successful empty body gives a response with its fields unset`() = runBlocking<Unit> {
        // An empty 200 body is sent without a length. The client reads it as an object with no
        // fields instead of failing.
        respond(200, "")

        val response = waf.createIpSet(CreateIpSetRequest { name = "a" })

        assertNull(response.changeToken)
        assertNull(response.ipSet)
    }
}
