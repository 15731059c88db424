/*
 * Pairs a change action with the activated rule it applies to. Web ACL update requests carry a
 * list of these, and each is built from a lambda-filled Builder.
 */
package aws.sdk.kotlin.services.waf.model

class WebAclUpdate private constructor(builder: Builder) {
    val action: ChangeAction? = builder.action
    val activatedRule: ActivatedRule? = builder.activatedRule

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): WebAclUpdate = Builder().apply(block).build()
    }

    class Builder {
        var action: ChangeAction? = null
        var activatedRule: ActivatedRule? = null

        @PublishedApi
        internal fun build(): WebAclUpdate = WebAclUpdate(this)
    }
}
