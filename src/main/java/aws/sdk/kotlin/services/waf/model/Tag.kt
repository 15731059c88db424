/*
 * Holds one nullable key and value pair; since the constructor is private, Tag { key = "env";
 * value = "prod" } through invoke is the way to make one.
 */
package aws.sdk.kotlin.services.waf.model

class Tag private constructor(builder: Builder) {
    val key: String? = builder.key
    val value: String? = builder.value

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): Tag = Builder().apply(block).build()
    }

    class Builder {
        var key: String? = null
        var value: String? = null

        @PublishedApi
        internal fun build(): Tag = Tag(this)
    }
}
