/*
 * The base type of the service exceptions here, extending AwsServiceException with an optional
 * cause.
 */
package aws.sdk.kotlin.services.waf.model

import aws.sdk.kotlin.runtime.AwsServiceException

open class WafException(message: String?, cause: Throwable?) : AwsServiceException(message, cause) {
    /**
     * Used by subclasses that have only a message, and it passes a null cause.
     */
    constructor(message: String?) : this(message, null)
}
