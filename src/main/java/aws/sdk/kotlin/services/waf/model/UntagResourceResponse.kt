/*
 * A response with no fields. Its empty Builder exists so that it can be created through the same
 * lambda-based invoke as the other models.
 */
package aws.sdk.kotlin.services.waf.model

class UntagResourceResponse private constructor(builder: Builder) {
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): UntagResourceResponse = Builder().apply(block).build()
    }

    class Builder {
        @PublishedApi
        internal fun build(): UntagResourceResponse = UntagResourceResponse(this)
    }
}
