/*
 * Fixed client name and version, sent as WafClient's static user-agent metadata.
 */
package aws.sdk.kotlin.services.waf

import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata

internal val awsUserAgentMetadata = AwsUserAgentMetadata("waf-kotlin-client", "0.1.0")
