/*
 * Client for the WAF JSON API. Each public suspend method pairs an operation name with its
 * serializer and deserializer and hands them to call. call builds the HTTP request, applies the
 * AWS JSON protocol and user-agent settings, and passes the request to send. send forwards it over
 * the JDK HttpClient to config.endpoint and wraps the reply for the deserializer. Protocol and
 * user-agent settings default to the service-wide values defined at the top, and a few operations
 * pass their own. Between calls, only the shared HttpClient and the config persist.
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol
import aws.sdk.kotlin.services.waf.model.CreateGeoMatchSetRequest
import aws.sdk.kotlin.services.waf.model.CreateGeoMatchSetResponse
import aws.sdk.kotlin.services.waf.model.CreateIpSetRequest
import aws.sdk.kotlin.services.waf.model.CreateIpSetResponse
import aws.sdk.kotlin.services.waf.model.CreateRuleRequest
import aws.sdk.kotlin.services.waf.model.CreateRuleResponse
import aws.sdk.kotlin.services.waf.model.CreateSizeConstraintSetRequest
import aws.sdk.kotlin.services.waf.model.CreateSizeConstraintSetResponse
import aws.sdk.kotlin.services.waf.model.CreateXssMatchSetRequest
import aws.sdk.kotlin.services.waf.model.CreateXssMatchSetResponse
import aws.sdk.kotlin.services.waf.model.DeleteByteMatchSetRequest
import aws.sdk.kotlin.services.waf.model.DeleteByteMatchSetResponse
import aws.sdk.kotlin.services.waf.model.DeleteGeoMatchSetRequest
import aws.sdk.kotlin.services.waf.model.DeleteGeoMatchSetResponse
import aws.sdk.kotlin.services.waf.model.DeleteIpSetRequest
import aws.sdk.kotlin.services.waf.model.DeleteIpSetResponse
import aws.sdk.kotlin.services.waf.model.DeleteLoggingConfigurationRequest
import aws.sdk.kotlin.services.waf.model.DeleteLoggingConfigurationResponse
import aws.sdk.kotlin.services.waf.model.DeleteRateBasedRuleRequest
import aws.sdk.kotlin.services.waf.model.DeleteRateBasedRuleResponse
import aws.sdk.kotlin.services.waf.model.DeleteRegexMatchSetRequest
import aws.sdk.kotlin.services.waf.model.DeleteRegexMatchSetResponse
import aws.sdk.kotlin.services.waf.model.DeleteRuleGroupRequest
import aws.sdk.kotlin.services.waf.model.DeleteRuleGroupResponse
import aws.sdk.kotlin.services.waf.model.DeleteSizeConstraintSetRequest
import aws.sdk.kotlin.services.waf.model.DeleteSizeConstraintSetResponse
import aws.sdk.kotlin.services.waf.model.DeleteSqlInjectionMatchSetRequest
import aws.sdk.kotlin.services.waf.model.DeleteSqlInjectionMatchSetResponse
import aws.sdk.kotlin.services.waf.model.DeleteWebAclRequest
import aws.sdk.kotlin.services.waf.model.DeleteWebAclResponse
import aws.sdk.kotlin.services.waf.model.GetPermissionPolicyRequest
import aws.sdk.kotlin.services.waf.model.GetPermissionPolicyResponse
import aws.sdk.kotlin.services.waf.model.GetRateBasedRuleManagedKeysRequest
import aws.sdk.kotlin.services.waf.model.GetRateBasedRuleManagedKeysResponse
import aws.sdk.kotlin.services.waf.model.GetSampledRequestsRequest
import aws.sdk.kotlin.services.waf.model.GetSampledRequestsResponse
import aws.sdk.kotlin.services.waf.model.GetSizeConstraintSetRequest
import aws.sdk.kotlin.services.waf.model.GetSizeConstraintSetResponse
import aws.sdk.kotlin.services.waf.model.ListIpSetsRequest
import aws.sdk.kotlin.services.waf.model.ListIpSetsResponse
import aws.sdk.kotlin.services.waf.model.ListRulesRequest
import aws.sdk.kotlin.services.waf.model.ListRulesResponse
import aws.sdk.kotlin.services.waf.model.PutLoggingConfigurationRequest
import aws.sdk.kotlin.services.waf.model.PutLoggingConfigurationResponse
import aws.sdk.kotlin.services.waf.model.UntagResourceRequest
import aws.sdk.kotlin.services.waf.model.UntagResourceResponse
import aws.sdk.kotlin.services.waf.model.UpdateByteMatchSetRequest
import aws.sdk.kotlin.services.waf.model.UpdateByteMatchSetResponse
import aws.sdk.kotlin.services.waf.model.UpdateGeoMatchSetRequest
import aws.sdk.kotlin.services.waf.model.UpdateGeoMatchSetResponse
import aws.sdk.kotlin.services.waf.model.UpdateIpSetRequest
import aws.sdk.kotlin.services.waf.model.UpdateIpSetResponse
import aws.sdk.kotlin.services.waf.model.UpdateRegexMatchSetRequest
import aws.sdk.kotlin.services.waf.model.UpdateRegexMatchSetResponse
import aws.sdk.kotlin.services.waf.model.UpdateRegexPatternSetRequest
import aws.sdk.kotlin.services.waf.model.UpdateRegexPatternSetResponse
import aws.sdk.kotlin.services.waf.model.UpdateRuleGroupRequest
import aws.sdk.kotlin.services.waf.model.UpdateRuleGroupResponse
import aws.sdk.kotlin.services.waf.model.UpdateWebAclRequest
import aws.sdk.kotlin.services.waf.model.UpdateWebAclResponse
import aws.sdk.kotlin.services.waf.model.UpdateXssMatchSetRequest
import aws.sdk.kotlin.services.waf.model.UpdateXssMatchSetResponse
import aws.sdk.kotlin.services.waf.transform.CreateGeoMatchSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.CreateGeoMatchSetOperationSerializer
import aws.sdk.kotlin.services.waf.transform.CreateIPSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.CreateIPSetOperationSerializer
import aws.sdk.kotlin.services.waf.transform.CreateRuleOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.CreateRuleOperationSerializer
import aws.sdk.kotlin.services.waf.transform.CreateSizeConstraintSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.CreateSizeConstraintSetOperationSerializer
import aws.sdk.kotlin.services.waf.transform.CreateXssMatchSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.CreateXssMatchSetOperationSerializer
import aws.sdk.kotlin.services.waf.transform.DeleteByteMatchSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.DeleteByteMatchSetOperationSerializer
import aws.sdk.kotlin.services.waf.transform.DeleteGeoMatchSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.DeleteGeoMatchSetOperationSerializer
import aws.sdk.kotlin.services.waf.transform.DeleteIPSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.DeleteIPSetOperationSerializer
import aws.sdk.kotlin.services.waf.transform.DeleteLoggingConfigurationOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.DeleteLoggingConfigurationOperationSerializer
import aws.sdk.kotlin.services.waf.transform.DeleteRateBasedRuleOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.DeleteRateBasedRuleOperationSerializer
import aws.sdk.kotlin.services.waf.transform.DeleteRegexMatchSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.DeleteRegexMatchSetOperationSerializer
import aws.sdk.kotlin.services.waf.transform.DeleteRuleGroupOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.DeleteRuleGroupOperationSerializer
import aws.sdk.kotlin.services.waf.transform.DeleteSizeConstraintSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.DeleteSizeConstraintSetOperationSerializer
import aws.sdk.kotlin.services.waf.transform.DeleteSqlInjectionMatchSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.DeleteSqlInjectionMatchSetOperationSerializer
import aws.sdk.kotlin.services.waf.transform.DeleteWebACLOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.DeleteWebACLOperationSerializer
import aws.sdk.kotlin.services.waf.transform.GetPermissionPolicyOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.GetPermissionPolicyOperationSerializer
import aws.sdk.kotlin.services.waf.transform.GetRateBasedRuleManagedKeysOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.GetRateBasedRuleManagedKeysOperationSerializer
import aws.sdk.kotlin.services.waf.transform.GetSampledRequestsOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.GetSampledRequestsOperationSerializer
import aws.sdk.kotlin.services.waf.transform.GetSizeConstraintSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.GetSizeConstraintSetOperationSerializer
import aws.sdk.kotlin.services.waf.transform.ListIPSetsOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.ListIPSetsOperationSerializer
import aws.sdk.kotlin.services.waf.transform.ListRulesOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.ListRulesOperationSerializer
import aws.sdk.kotlin.services.waf.transform.PutLoggingConfigurationOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.PutLoggingConfigurationOperationSerializer
import aws.sdk.kotlin.services.waf.transform.UntagResourceOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.UntagResourceOperationSerializer
import aws.sdk.kotlin.services.waf.transform.UpdateByteMatchSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.UpdateByteMatchSetOperationSerializer
import aws.sdk.kotlin.services.waf.transform.UpdateGeoMatchSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.UpdateGeoMatchSetOperationSerializer
import aws.sdk.kotlin.services.waf.transform.UpdateIPSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.UpdateIPSetOperationSerializer
import aws.sdk.kotlin.services.waf.transform.UpdateRegexMatchSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.UpdateRegexMatchSetOperationSerializer
import aws.sdk.kotlin.services.waf.transform.UpdateRegexPatternSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.UpdateRegexPatternSetOperationSerializer
import aws.sdk.kotlin.services.waf.transform.UpdateRuleGroupOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.UpdateRuleGroupOperationSerializer
import aws.sdk.kotlin.services.waf.transform.UpdateWebACLOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.UpdateWebACLOperationSerializer
import aws.sdk.kotlin.services.waf.transform.UpdateXssMatchSetOperationDeserializer
import aws.sdk.kotlin.services.waf.transform.UpdateXssMatchSetOperationSerializer
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.future.await
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest as JavaHttpRequest
import java.net.http.HttpResponse as JavaHttpResponse

/**
 * Service-wide AWS JSON settings for every operation that does not pass its own. Under the AWS
 * JSON protocol the shape name is combined with the operation name to name the target, and version
 * 1.1 selects the JSON variant.
 */
private val serviceProtocolConfig: AwsJsonProtocol.Config.() -> Unit = {
    serviceShapeName = "AWSWAF_20150824"
    version = "1.1"
}

/**
 * Default user-agent setup, which attaches the fixed client name and version from
 * awsUserAgentMetadata to each request built by call.
 */
private val serviceUserAgentConfig: UserAgent.Config.() -> Unit = {
    staticMetadata = awsUserAgentMetadata
}

/**
 * Holds only the configuration and one reused JDK HttpClient. Every operation builds its own
 * request and ExecutionContext, so calls share no per-request state.
 */
class WafClient(val config: Config) {
    /**
     * Mutable settings object with endpoint as its only setting; the public WAF URL is used when
     * the block leaves endpoint unset.
     */
    class Config {
        /**
         * Base URL that send prefixes to each request path. It is read on every send, so a change
         * after construction affects later calls, and trailing slashes are dropped before joining.
         */
        var endpoint: String = "https://waf.amazonaws.com"
    }

    companion object {
        /**
         * Lets callers write WafClient { endpoint = ... }: a fresh Config is built, the block
         * mutates it, and the result goes to the primary constructor.
         */
        operator fun invoke(block: Config.() -> Unit): WafClient = WafClient(Config().apply(block))
    }

    /**
     * Created once per WafClient and reused by send for every operation, so connections can be
     * pooled across calls.
     */
    private val httpClient = HttpClient.newHttpClient()

    /**
     * Pattern shared by the operation methods. The string is the wire operation name, which can
     * differ in case from the Kotlin name (CreateIPSet versus createIpSet), and new serializer and
     * deserializer instances are made on each call. Because send never checks the status code, the
     * deserializer turns any error reply into a result or an exception.
     */
    suspend fun createIpSet(input: CreateIpSetRequest): CreateIpSetResponse =
        call("CreateIPSet", input, CreateIPSetOperationSerializer(), CreateIPSetOperationDeserializer())

    suspend fun updateIpSet(input: UpdateIpSetRequest): UpdateIpSetResponse =
        call("UpdateIPSet", input, UpdateIPSetOperationSerializer(), UpdateIPSetOperationDeserializer())

    /**
     * Unlike most operations, this one passes its own protocol and user-agent configuration in
     * place of serviceProtocolConfig and serviceUserAgentConfig.
     */
    suspend fun listIpSets(input: ListIpSetsRequest): ListIpSetsResponse =
        call("ListIPSets", input, ListIPSetsOperationSerializer(), ListIPSetsOperationDeserializer(), listIpSetsProtocolConfig, listIpSetsUserAgentConfig)

    suspend fun deleteIpSet(input: DeleteIpSetRequest): DeleteIpSetResponse =
        call("DeleteIPSet", input, DeleteIPSetOperationSerializer(), DeleteIPSetOperationDeserializer())

    suspend fun createGeoMatchSet(input: CreateGeoMatchSetRequest): CreateGeoMatchSetResponse =
        call("CreateGeoMatchSet", input, CreateGeoMatchSetOperationSerializer(), CreateGeoMatchSetOperationDeserializer())

    suspend fun updateGeoMatchSet(input: UpdateGeoMatchSetRequest): UpdateGeoMatchSetResponse =
        call("UpdateGeoMatchSet", input, UpdateGeoMatchSetOperationSerializer(), UpdateGeoMatchSetOperationDeserializer())

    suspend fun deleteGeoMatchSet(input: DeleteGeoMatchSetRequest): DeleteGeoMatchSetResponse =
        call("DeleteGeoMatchSet", input, DeleteGeoMatchSetOperationSerializer(), DeleteGeoMatchSetOperationDeserializer())

    suspend fun createRule(input: CreateRuleRequest): CreateRuleResponse =
        call("CreateRule", input, CreateRuleOperationSerializer(), CreateRuleOperationDeserializer())

    /**
     * Also overrides both configuration lambdas, with ones specific to ListRules.
     */
    suspend fun listRules(input: ListRulesRequest): ListRulesResponse =
        call("ListRules", input, ListRulesOperationSerializer(), ListRulesOperationDeserializer(), ListRulesProtocolConfig, ListRulesUserAgentConfig)

    suspend fun deleteRateBasedRule(input: DeleteRateBasedRuleRequest): DeleteRateBasedRuleResponse =
        call("DeleteRateBasedRule", input, DeleteRateBasedRuleOperationSerializer(), DeleteRateBasedRuleOperationDeserializer())

    suspend fun getRateBasedRuleManagedKeys(input: GetRateBasedRuleManagedKeysRequest): GetRateBasedRuleManagedKeysResponse =
        call("GetRateBasedRuleManagedKeys", input, GetRateBasedRuleManagedKeysOperationSerializer(), GetRateBasedRuleManagedKeysOperationDeserializer())

    suspend fun updateRuleGroup(input: UpdateRuleGroupRequest): UpdateRuleGroupResponse =
        call("UpdateRuleGroup", input, UpdateRuleGroupOperationSerializer(), UpdateRuleGroupOperationDeserializer())

    suspend fun deleteRuleGroup(input: DeleteRuleGroupRequest): DeleteRuleGroupResponse =
        call("DeleteRuleGroup", input, DeleteRuleGroupOperationSerializer(), DeleteRuleGroupOperationDeserializer())

    /**
     * The wire names spell ACL in capitals, so the string must stay UpdateWebACL even though the
     * Kotlin method says Acl.
     */
    suspend fun updateWebAcl(input: UpdateWebAclRequest): UpdateWebAclResponse =
        call("UpdateWebACL", input, UpdateWebACLOperationSerializer(), UpdateWebACLOperationDeserializer())

    suspend fun deleteWebAcl(input: DeleteWebAclRequest): DeleteWebAclResponse =
        call("DeleteWebACL", input, DeleteWebACLOperationSerializer(), DeleteWebACLOperationDeserializer())

    suspend fun getSampledRequests(input: GetSampledRequestsRequest): GetSampledRequestsResponse =
        call("GetSampledRequests", input, GetSampledRequestsOperationSerializer(), GetSampledRequestsOperationDeserializer())

    suspend fun createSizeConstraintSet(input: CreateSizeConstraintSetRequest): CreateSizeConstraintSetResponse =
        call("CreateSizeConstraintSet", input, CreateSizeConstraintSetOperationSerializer(), CreateSizeConstraintSetOperationDeserializer())

    suspend fun getSizeConstraintSet(input: GetSizeConstraintSetRequest): GetSizeConstraintSetResponse =
        call("GetSizeConstraintSet", input, GetSizeConstraintSetOperationSerializer(), GetSizeConstraintSetOperationDeserializer())

    suspend fun deleteSizeConstraintSet(input: DeleteSizeConstraintSetRequest): DeleteSizeConstraintSetResponse =
        call("DeleteSizeConstraintSet", input, DeleteSizeConstraintSetOperationSerializer(), DeleteSizeConstraintSetOperationDeserializer())

    suspend fun createXssMatchSet(input: CreateXssMatchSetRequest): CreateXssMatchSetResponse =
        call("CreateXssMatchSet", input, CreateXssMatchSetOperationSerializer(), CreateXssMatchSetOperationDeserializer())

    suspend fun updateXssMatchSet(input: UpdateXssMatchSetRequest): UpdateXssMatchSetResponse =
        call("UpdateXssMatchSet", input, UpdateXssMatchSetOperationSerializer(), UpdateXssMatchSetOperationDeserializer())

    suspend fun updateByteMatchSet(input: UpdateByteMatchSetRequest): UpdateByteMatchSetResponse =
        call("UpdateByteMatchSet", input, UpdateByteMatchSetOperationSerializer(), UpdateByteMatchSetOperationDeserializer())

    suspend fun deleteByteMatchSet(input: DeleteByteMatchSetRequest): DeleteByteMatchSetResponse =
        call("DeleteByteMatchSet", input, DeleteByteMatchSetOperationSerializer(), DeleteByteMatchSetOperationDeserializer())

    suspend fun updateRegexMatchSet(input: UpdateRegexMatchSetRequest): UpdateRegexMatchSetResponse =
        call("UpdateRegexMatchSet", input, UpdateRegexMatchSetOperationSerializer(), UpdateRegexMatchSetOperationDeserializer())

    suspend fun deleteRegexMatchSet(input: DeleteRegexMatchSetRequest): DeleteRegexMatchSetResponse =
        call("DeleteRegexMatchSet", input, DeleteRegexMatchSetOperationSerializer(), DeleteRegexMatchSetOperationDeserializer())

    suspend fun updateRegexPatternSet(input: UpdateRegexPatternSetRequest): UpdateRegexPatternSetResponse =
        call("UpdateRegexPatternSet", input, UpdateRegexPatternSetOperationSerializer(), UpdateRegexPatternSetOperationDeserializer())

    suspend fun deleteSqlInjectionMatchSet(input: DeleteSqlInjectionMatchSetRequest): DeleteSqlInjectionMatchSetResponse =
        call("DeleteSqlInjectionMatchSet", input, DeleteSqlInjectionMatchSetOperationSerializer(), DeleteSqlInjectionMatchSetOperationDeserializer())

    /**
     * Overrides both configuration lambdas as listIpSets does; the other operations keep the
     * defaults.
     */
    suspend fun putLoggingConfiguration(input: PutLoggingConfigurationRequest): PutLoggingConfigurationResponse =
        call("PutLoggingConfiguration", input, PutLoggingConfigurationOperationSerializer(), PutLoggingConfigurationOperationDeserializer(), PutLoggingConfigurationProtocolConfig, PutLoggingConfigurationUserAgentConfig)

    suspend fun deleteLoggingConfiguration(input: DeleteLoggingConfigurationRequest): DeleteLoggingConfigurationResponse =
        call("DeleteLoggingConfiguration", input, DeleteLoggingConfigurationOperationSerializer(), DeleteLoggingConfigurationOperationDeserializer())

    suspend fun getPermissionPolicy(input: GetPermissionPolicyRequest): GetPermissionPolicyResponse =
        call("GetPermissionPolicy", input, GetPermissionPolicyOperationSerializer(), GetPermissionPolicyOperationDeserializer())

    suspend fun untagResource(input: UntagResourceRequest): UntagResourceResponse =
        call("UntagResource", input, UntagResourceOperationSerializer(), UntagResourceOperationDeserializer())

    /**
     * Generic pipeline behind every operation. The two config lambdas default to the service-wide
     * values, so only callers that need different protocol or user-agent settings pass them.
     */
    private suspend fun <I, O> call(
        operationName: String,
        input: I,
        serializer: HttpSerialize<I>,
        deserializer: HttpDeserialize<O>,
        protocolConfig: AwsJsonProtocol.Config.() -> Unit = serviceProtocolConfig,
        userAgentConfig: UserAgent.Config.() -> Unit = serviceUserAgentConfig,
    ): O {
        // A new context is made per call, and the same instance is handed to both the serializer
        // and the deserializer, so whatever one stores in it the other can read.
        val context = ExecutionContext()
        // Serializing comes first so that the protocol and user-agent steps below add their
        // settings to an already built request.
        val request = serializer.serialize(context, input)
        // A fresh protocol instance is configured from the lambda on each call and receives the
        // operation name together with the configured shape name.
        AwsJsonProtocol(AwsJsonProtocol.Config().apply(protocolConfig)).apply(request, operationName)
        // This must run before send, because send copies the headers from the builder once and any
        // later change would not be transmitted.
        UserAgent(UserAgent.Config().apply(userAgentConfig)).apply(request)
        // send returns every reply regardless of status, so the deserializer alone decides between
        // a result and an error.
        return deserializer.deserialize(context, send(request))
    }

    /**
     * Converts the built request into a java.net.http request and awaits it without blocking the
     * coroutine thread. It then copies the status, headers and body back into a smithy
     * HttpResponse.
     */
    private suspend fun send(request: HttpRequestBuilder): HttpResponse {
        // Reading the body once into a local lets the is-check below smart-cast it.
        val body = request.body
        // Only in-memory bytes are forwarded; any other body kind goes out with no body.
        val publisher = if (body is HttpBody.Bytes) {
            JavaHttpRequest.BodyPublishers.ofByteArray(body.bytes())
        } else {
            JavaHttpRequest.BodyPublishers.noBody()
        }
        val builder = JavaHttpRequest.newBuilder(URI.create(config.endpoint.trimEnd('/') + request.urlBuilder.path))
            .method(request.method.name, publisher)
        // Each request header entry is copied onto the builder. The JDK client rejects restricted
        // names such as Host or Content-Length with IllegalArgumentException, so such headers must
        // not reach this point.
        request.headers.entries().forEach { builder.header(it.key, it.value) }
        // The whole reply body is buffered into a byte array. await suspends until the
        // CompletableFuture completes and rethrows its failure, such as a connection error.
        val response = httpClient.sendAsync(builder.build(), JavaHttpResponse.BodyHandlers.ofByteArray()).await()
        val headers = Headers()
        // Repeated header values are joined with commas, so a header received twice as a and b
        // becomes a,b.
        response.headers().map().forEach { (name, values) -> headers[name] = values.joinToString(",") }
        // The body is wrapped as byte content, and the status code is copied without being
        // checked.
        return HttpResponse(HttpStatusCode(response.statusCode()), headers, ByteArrayContent(response.body()))
    }
}
