package aws.sdk.kotlin.services.waf

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import wafstandin.WafStandIn
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.UUID
import kotlin.test.AfterTest

// Each test gets its own stand-in; post() reaches it directly, for state the client cannot make or read.
abstract class StandInTest {
    protected val standIn = WafStandIn().start()
    /**
     * This runs after start(), so endpoint carries the port the server actually bound rather than
     * the requested 0.
     */
    protected val waf = WafClient { endpoint = standIn.endpoint }

    @AfterTest
    fun stopStandIn() = standIn.stop()

    protected fun token() = UUID.randomUUID().toString()

    protected fun post(operation: String, body: String): JsonNode {
        val request = HttpRequest.newBuilder(URI.create(standIn.endpoint))
            .header("X-Amz-Target", "AWSWAF_20150824.$operation")
            .header("Content-Type", "application/x-amz-json-1.1")
            .POST(HttpRequest.BodyPublishers.ofString(body))
            .build()
        // The body is parsed whatever the status, so an error arrives as a __type/message object,
        // not as an exception.
        return ObjectMapper().readTree(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body())
    }
}
