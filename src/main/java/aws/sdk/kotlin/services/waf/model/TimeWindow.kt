/*
 * Holds an optional start and end Instant. The companion invoke applies a lambda to a fresh
 * Builder and then builds the window from its values.
 */
package aws.sdk.kotlin.services.waf.model

import java.time.Instant

class TimeWindow private constructor(builder: Builder) {
    val endTime: Instant? = builder.endTime
    val startTime: Instant? = builder.startTime

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): TimeWindow = Builder().apply(block).build()
    }

    class Builder {
        var endTime: Instant? = null
        var startTime: Instant? = null

        @PublishedApi
        internal fun build(): TimeWindow = TimeWindow(this)
    }
}
