/*
 * Carries the change token and the id of the geo match set to delete. invoke applies the block to
 * a new Builder, and build copies both nullable fields.
 */
package aws.sdk.kotlin.services.waf.model

class DeleteGeoMatchSetRequest private constructor(builder: Builder) {
    val changeToken: String? = builder.changeToken
    val geoMatchSetId: String? = builder.geoMatchSetId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): DeleteGeoMatchSetRequest = Builder().apply(block).build()
    }

    class Builder {
        var changeToken: String? = null
        var geoMatchSetId: String? = null

        @PublishedApi
        internal fun build(): DeleteGeoMatchSetRequest = DeleteGeoMatchSetRequest(this)
    }
}
