// Stand-in for the runtime's in-memory body, written from its callers.
package aws.smithy.kotlin.runtime.http.content

import aws.smithy.kotlin.runtime.http.HttpBody

class ByteArrayContent(private val content: ByteArray) : HttpBody.Bytes() {
    override fun bytes(): ByteArray = content
}
