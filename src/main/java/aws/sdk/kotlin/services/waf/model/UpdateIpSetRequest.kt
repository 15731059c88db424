/*
 * Carries an IP set id, a change token and a list of updates. build checks nothing, so any field
 * left unset in the block stays null.
 */
package aws.sdk.kotlin.services.waf.model

class UpdateIpSetRequest private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val ipSetId: String? = builder.ipSetId
    val updates: List<IpSetUpdate>? = builder.updates

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): UpdateIpSetRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var ipSetId: String? = null
        var updates: List<IpSetUpdate>? = null

        @PublishedApi
        internal fun build(): UpdateIpSetRequest = UpdateIpSetRequest(this)
    }
}
