/*
 * Holds the change token and name for a new size constraint set. invoke fills a Builder from the
 * block, and build copies both fields, which stay null when not set.
 */
package aws.sdk.kotlin.services.waf.model

class CreateSizeConstraintSetRequest private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val name: String? = builder.name

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): CreateSizeConstraintSetRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var name: String? = null

        @PublishedApi
        internal fun build(): CreateSizeConstraintSetRequest = CreateSizeConstraintSetRequest(this)
    }
}
