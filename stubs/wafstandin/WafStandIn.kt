// A stand-in for the WAF service (the host, not rebuilt): a plain in-memory server for the tests and the example.
package wafstandin

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private const val TARGET_PREFIX = "AWSWAF_20150824."
private const val CONTENT_TYPE = "application/x-amz-json-1.1"
private const val ARN_PREFIX = "arn:aws:waf::000000000000:"

private class WafError(val code: String, message: String) : Exception(message)

private fun invalidParameter(message: String) = WafError("WAFInvalidParameterException", message)
private fun nonexistent(message: String) = WafError("WAFNonexistentItemException", message)

private class EntityType(
    val type: String,
    val idKey: String,
    val listKey: String,
    val tupleKey: String,
    val responseKey: String,
    val listOp: String,
    val listResponseKey: String,
)

private val ENTITY_TYPES = listOf(
    EntityType("IPSet", "IPSetId", "IPSetDescriptors", "IPSetDescriptor", "IPSet", "ListIPSets", "IPSets"),
    EntityType("GeoMatchSet", "GeoMatchSetId", "GeoMatchConstraints", "GeoMatchConstraint", "GeoMatchSet", "ListGeoMatchSets", "GeoMatchSets"),
    EntityType("Rule", "RuleId", "Predicates", "Predicate", "Rule", "ListRules", "Rules"),
    EntityType("RateBasedRule", "RuleId", "MatchPredicates", "Predicate", "Rule", "ListRateBasedRules", "Rules"),
    EntityType("RuleGroup", "RuleGroupId", "ActivatedRules", "ActivatedRule", "RuleGroup", "ListRuleGroups", "RuleGroups"),
    EntityType("WebACL", "WebACLId", "Rules", "ActivatedRule", "WebACL", "ListWebACLs", "WebACLs"),
    EntityType("SizeConstraintSet", "SizeConstraintSetId", "SizeConstraints", "SizeConstraint", "SizeConstraintSet", "ListSizeConstraintSets", "SizeConstraintSets"),
    EntityType("XssMatchSet", "XssMatchSetId", "XssMatchTuples", "XssMatchTuple", "XssMatchSet", "ListXssMatchSets", "XssMatchSets"),
    EntityType("ByteMatchSet", "ByteMatchSetId", "ByteMatchTuples", "ByteMatchTuple", "ByteMatchSet", "ListByteMatchSets", "ByteMatchSets"),
    EntityType("RegexMatchSet", "RegexMatchSetId", "RegexMatchTuples", "RegexMatchTuple", "RegexMatchSet", "ListRegexMatchSets", "RegexMatchSets"),
    EntityType("RegexPatternSet", "RegexPatternSetId", "RegexPatternStrings", "RegexPatternString", "RegexPatternSet", "ListRegexPatternSets", "RegexPatternSets"),
    EntityType("SqlInjectionMatchSet", "SqlInjectionMatchSetId", "SqlInjectionMatchTuples", "SqlInjectionMatchTuple", "SqlInjectionMatchSet", "ListSqlInjectionMatchSets", "SqlInjectionMatchSets"),
)

private class RecordedRequest(
    val timestamp: Long,
    val clientIp: String,
    val uri: String,
    val method: String,
    val httpVersion: String,
    val headers: List<Pair<String, String>>,
)

class WafStandIn(private val requestedPort: Int = 0) {
    // Decimals keep the digits they came with, so an echoed TimeWindow reads as it was sent.
    private val mapper = ObjectMapper()
        .enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)
        .enable(JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN)
    private val lock = Any()
    private val entities = ENTITY_TYPES.associate { it.type to LinkedHashMap<String, ObjectNode>() }
    private val tags = HashMap<String, LinkedHashMap<String, String>>()
    private val loggingConfigurations = HashMap<String, JsonNode>()
    private val policies = HashMap<String, JsonNode>()
    private val requests = ArrayList<RecordedRequest>()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    val port: Int get() = server?.address?.port ?: requestedPort
    val endpoint: String get() = "http://127.0.0.1:$port"

    private val operations: Map<String, (ObjectNode) -> ObjectNode> = buildMap {
        for (t in ENTITY_TYPES) {
            put("Create${t.type}") { input -> create(t, input) }
            put("Get${t.type}") { input -> obj().set(t.responseKey, find(t, input).deepCopy()) }
            put("Update${t.type}") { input -> update(t, input) }
            put("Delete${t.type}") { input -> delete(t, input) }
            put(t.listOp) { input -> list(t, input) }
        }
        put("PutLoggingConfiguration", ::putLoggingConfiguration)
        put("GetLoggingConfiguration") { input ->
            val arn = requireText(input, "ResourceArn")
            val stored = loggingConfigurations[arn] ?: throw nonexistent("No logging configuration for $arn")
            obj().set("LoggingConfiguration", stored.deepCopy())
        }
        put("DeleteLoggingConfiguration") { input ->
            val arn = requireText(input, "ResourceArn")
            loggingConfigurations.remove(arn) ?: throw nonexistent("No logging configuration for $arn")
            obj()
        }
        put("PutPermissionPolicy") { input ->
            val arn = requireText(input, "ResourceArn")
            policies[arn] = input.get("Policy")?.takeUnless { it.isNull } ?: throw invalidParameter("Policy is required")
            obj()
        }
        put("GetPermissionPolicy") { input ->
            val arn = requireText(input, "ResourceArn")
            obj().set("Policy", policies[arn] ?: throw nonexistent("No permission policy for $arn"))
        }
        put("DeletePermissionPolicy") { input ->
            val arn = requireText(input, "ResourceArn")
            policies.remove(arn) ?: throw nonexistent("No permission policy for $arn")
            obj()
        }
        put("ListTagsForResource", ::listTagsForResource)
        put("TagResource", ::tagResource)
        put("UntagResource", ::untagResource)
        put("GetSampledRequests", ::getSampledRequests)
        put("GetRateBasedRuleManagedKeys", ::getRateBasedRuleManagedKeys)
    }

    fun start(): WafStandIn {
        val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "waf-standin").apply { isDaemon = true } }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = pool
        http.start()
        executor = pool
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdown()
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val body = exchange.requestBody.readBytes()
            val (status, answer) = synchronized(lock) {
                record(exchange)
                try {
                    200 to dispatch(exchange.requestHeaders.getFirst("X-Amz-Target"), body)
                } catch (e: WafError) {
                    400 to errorBody(e.code, e.message ?: "")
                } catch (e: Exception) {
                    500 to errorBody("WAFInternalErrorException", e.toString())
                }
            }
            val bytes = mapper.writeValueAsBytes(answer)
            exchange.responseHeaders.set("Content-Type", CONTENT_TYPE)
            exchange.responseHeaders.set("x-amzn-RequestId", UUID.randomUUID().toString())
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        } finally {
            exchange.close()
        }
    }

    private fun record(exchange: HttpExchange) {
        val headers = exchange.requestHeaders.flatMap { (name, values) -> values.map { name to it } }
        requests += RecordedRequest(
            timestamp = System.currentTimeMillis() / 1000,
            clientIp = exchange.remoteAddress.address.hostAddress,
            uri = exchange.requestURI.rawPath,
            method = exchange.requestMethod,
            httpVersion = exchange.protocol,
            headers = headers,
        )
    }

    private fun dispatch(target: String?, body: ByteArray): ObjectNode {
        val name = target?.takeIf { it.startsWith(TARGET_PREFIX) }?.removePrefix(TARGET_PREFIX)
        val operation = name?.let { operations[it] }
            ?: throw WafError("UnknownOperationException", "Unknown operation: ${target ?: "(no X-Amz-Target)"}")
        val input = try {
            mapper.readTree(body)
        } catch (e: Exception) {
            throw WafError("SerializationException", "Body is not valid JSON: ${e.message}")
        }
        if (input !is ObjectNode) throw WafError("SerializationException", "Body is not a JSON object")
        return operation(input)
    }

    private fun errorBody(code: String, message: String): ObjectNode = obj().put("__type", code).put("message", message)

    private fun obj(): ObjectNode = mapper.createObjectNode()

    private fun text(input: JsonNode, key: String): String? = input.get(key)?.takeIf { it.isTextual }?.asText()

    private fun requireText(input: JsonNode, key: String): String = text(input, key) ?: throw invalidParameter("$key is required")

    private fun changeToken(input: ObjectNode): String = text(input, "ChangeToken") ?: UUID.randomUUID().toString()

    private fun arnOf(t: EntityType, id: String) = "$ARN_PREFIX${t.type.lowercase()}/$id"

    private fun find(t: EntityType, input: ObjectNode): ObjectNode {
        val id = requireText(input, t.idKey)
        return entities.getValue(t.type)[id] ?: throw nonexistent("No ${t.type} with ${t.idKey} $id")
    }

    private fun readTags(node: JsonNode?): List<Pair<String, String>> {
        if (node == null || node.isNull) return emptyList()
        if (!node.isArray) throw invalidParameter("Tags must be a list")
        return node.map { tag -> requireText(tag, "Key") to (tag.get("Value")?.asText() ?: "") }
    }

    private fun create(t: EntityType, input: ObjectNode): ObjectNode {
        val name = requireText(input, "Name")
        val newTags = readTags(input.get("Tags"))
        val id = UUID.randomUUID().toString()
        val entity = obj().put(t.idKey, id).put("Name", name)
        entity.putArray(t.listKey)
        // Real WAF Classic requires MetricName for rules, rule groups and web ACLs, DefaultAction
        // for web ACLs, and RateKey and RateLimit for rate-based rules; here each is copied only
        // when present and never checked.
        for (key in listOf("MetricName", "DefaultAction", "RateKey", "RateLimit")) {
            input.get(key)?.takeUnless { it.isNull }?.let { entity.set<JsonNode>(key, it.deepCopy()) }
        }
        entities.getValue(t.type)[id] = entity
        if (newTags.isNotEmpty()) tags.getOrPut(arnOf(t, id)) { LinkedHashMap() }.putAll(newTags)
        return obj().put("ChangeToken", changeToken(input)).set(t.responseKey, entity.deepCopy())
    }

    private fun update(t: EntityType, input: ObjectNode): ObjectNode {
        val entity = find(t, input)
        val updates = input.get("Updates")?.takeUnless { it.isNull } ?: mapper.createArrayNode()
        if (!updates.isArray) throw invalidParameter("Updates must be a list")
        val changes = updates.map { u ->
            val tuple = u.get(t.tupleKey)?.takeUnless { it.isNull } ?: throw invalidParameter("Update lacks ${t.tupleKey}")
            val action = text(u, "Action")
            if (action != "INSERT" && action != "DELETE") throw invalidParameter("Action must be INSERT or DELETE")
            action to tuple
        }
        // Each change is checked against the list as the earlier ones leave it; nothing is stored unless all pass.
        val work = entity.get(t.listKey).toMutableList()
        for ((action, tuple) in changes) {
            if (action == "INSERT") {
                if (tuple in work) throw WafError("WAFInvalidOperationException", "${t.tupleKey} is already in the ${t.type}")
                work.add(tuple.deepCopy())
            } else if (!work.remove(tuple)) {
                throw WafError("WAFInvalidOperationException", "${t.tupleKey} is not in the ${t.type}")
            }
        }
        (entity.get(t.listKey) as ArrayNode).removeAll().addAll(work)
        if (t.type == "WebACL") {
            input.get("DefaultAction")?.takeUnless { it.isNull }?.let { entity.set<JsonNode>("DefaultAction", it.deepCopy()) }
        }
        return obj().put("ChangeToken", changeToken(input))
    }

    private fun delete(t: EntityType, input: ObjectNode): ObjectNode {
        val entity = find(t, input)
        val id = entity.get(t.idKey).asText()
        if (!entity.get(t.listKey).isEmpty) throw WafError("WAFNonEmptyEntityException", "${t.type} $id is not empty")
        entities.getValue(t.type).remove(id)
        tags.remove(arnOf(t, id))
        return obj().put("ChangeToken", changeToken(input))
    }

    private fun list(t: EntityType, input: ObjectNode): ObjectNode {
        val all = entities.getValue(t.type).values.toList()
        val limit = input.path("Limit").asInt(0)
        val marker = text(input, "NextMarker")?.takeIf { it.isNotEmpty() }
        val start = if (marker == null) 0 else all.indexOfFirst { it.get(t.idKey).asText() == marker }
        if (start < 0) throw invalidParameter("Unknown NextMarker $marker")
        val end = if (limit > 0) minOf(all.size, start + limit) else all.size
        val answer = obj()
        val summaries = answer.putArray(t.listResponseKey)
        for (e in all.subList(start, end)) {
            summaries.addObject().put(t.idKey, e.get(t.idKey).asText()).put("Name", e.get("Name").asText())
        }
        if (end < all.size) answer.put("NextMarker", all[end].get(t.idKey).asText())
        return answer
    }

    private fun putLoggingConfiguration(input: ObjectNode): ObjectNode {
        val config = input.get("LoggingConfiguration") as? ObjectNode
            ?: throw invalidParameter("LoggingConfiguration is required")
        val arn = requireText(config, "ResourceArn")
        loggingConfigurations[arn] = config.deepCopy()
        return obj().set("LoggingConfiguration", config.deepCopy())
    }

    // Any ARN ending in "/<id>" of a held entity names that entity; its tags are kept under the canonical ARN.
    private fun resourceKey(input: ObjectNode): String {
        val arn = requireText(input, "ResourceARN")
        for (t in ENTITY_TYPES) {
            val id = entities.getValue(t.type).keys.firstOrNull { arn.endsWith("/$it") }
            if (id != null) return arnOf(t, id)
        }
        throw nonexistent("No resource $arn")
    }

    private fun listTagsForResource(input: ObjectNode): ObjectNode {
        val key = resourceKey(input)
        val info = obj().put("ResourceARN", requireText(input, "ResourceARN"))
        val list = info.putArray("TagList")
        tags[key]?.forEach { (k, v) -> list.addObject().put("Key", k).put("Value", v) }
        return obj().set("TagInfoForResource", info)
    }

    private fun tagResource(input: ObjectNode): ObjectNode {
        val key = resourceKey(input)
        val newTags = readTags(input.get("Tags"))
        tags.getOrPut(key) { LinkedHashMap() }.putAll(newTags)
        return obj()
    }

    private fun untagResource(input: ObjectNode): ObjectNode {
        val key = resourceKey(input)
        val keys = input.get("TagKeys")?.takeUnless { it.isNull } ?: mapper.createArrayNode()
        if (!keys.isArray) throw invalidParameter("TagKeys must be a list")
        tags[key]?.let { held -> keys.forEach { held.remove(it.asText()) } }
        return obj()
    }

    private fun getSampledRequests(input: ObjectNode): ObjectNode {
        val aclId = requireText(input, "WebAclId")
        if (aclId !in entities.getValue("WebACL")) throw nonexistent("No WebACL with WebACLId $aclId")
        val window = input.get("TimeWindow") as? ObjectNode ?: throw invalidParameter("TimeWindow is required")
        val startTime = window.get("StartTime")?.asDouble() ?: throw invalidParameter("TimeWindow.StartTime is required")
        val endTime = window.get("EndTime")?.asDouble() ?: throw invalidParameter("TimeWindow.EndTime is required")
        val maxItems = input.path("MaxItems").asLong(0)
        val inWindow = requests.filter { it.timestamp >= startTime && it.timestamp <= endTime }
        val sampled = if (maxItems > 0) inWindow.take(minOf(maxItems, Int.MAX_VALUE.toLong()).toInt()) else inWindow
        val answer = obj()
        val list = answer.putArray("SampledRequests")
        for (r in sampled) {
            val item = list.addObject()
            val request = item.putObject("Request")
                .put("ClientIP", r.clientIp)
                .put("URI", r.uri)
                .put("Method", r.method)
                .put("HTTPVersion", r.httpVersion)
            val headers = request.putArray("Headers")
            r.headers.forEach { (name, value) -> headers.addObject().put("Name", name).put("Value", value) }
            item.put("Weight", 1).put("Timestamp", r.timestamp)
        }
        answer.put("PopulationSize", inWindow.size)
        answer.set<JsonNode>("TimeWindow", window.deepCopy())
        return answer
    }

    private fun getRateBasedRuleManagedKeys(input: ObjectNode): ObjectNode {
        val ruleId = requireText(input, "RuleId")
        if (ruleId !in entities.getValue("RateBasedRule")) throw nonexistent("No RateBasedRule with RuleId $ruleId")
        val answer = obj()
        val keys = answer.putArray("ManagedKeys")
        requests.map { it.clientIp }.distinct().forEach { keys.add(it) }
        return answer
    }
}

fun main(args: Array<String>) {
    val standIn = WafStandIn(args.firstOrNull()?.toInt() ?: 0).start()
    println(standIn.endpoint)
    // The server's own (non-daemon) dispatcher thread keeps the process running.
}
