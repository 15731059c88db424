/*
 * Holds sampled requests, their TimeWindow and a populationSize; populationSize is a plain Long
 * defaulting to 0L, so an unset count reads as 0 while the list and window read as null.
 */
package aws.sdk.kotlin.services.waf.model

class GetSampledRequestsResponse private constructor(builder: Builder) {
    val populationSize: Long = builder.populationSize
    val sampledRequests: List<SampledHttpRequest>? = builder.sampledRequests
    val timeWindow: TimeWindow? = builder.timeWindow

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GetSampledRequestsResponse = Builder().apply(block).build()
    }

    class Builder {
        var populationSize: Long = 0L
        var sampledRequests: List<SampledHttpRequest>? = null
        var timeWindow: TimeWindow? = null

        @PublishedApi
        internal fun build(): GetSampledRequestsResponse = GetSampledRequestsResponse(this)
    }
}
