// Stand-in for the runtime's HTTP types: only the members this library's transform files and client call.
package aws.smithy.kotlin.runtime.http

enum class HttpMethod { GET, POST }

class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/**
 * Mutable, one value per name; the runtime's Headers is read-only and multi-valued.
 */
class Headers {
    private val values = sortedMapOf<String, String>(String.CASE_INSENSITIVE_ORDER)

    operator fun get(name: String): String? = values[name]

    operator fun set(name: String, value: String) {
        values[name] = value
    }

    fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }

    fun entries(): Set<Map.Entry<String, String>> = values.entries
}

abstract class HttpBody {
    object Empty : HttpBody()

    abstract class Bytes : HttpBody() {
        abstract fun bytes(): ByteArray
    }
}

suspend fun HttpBody.readAll(): ByteArray? = when (this) {
    is HttpBody.Bytes -> bytes().takeIf { it.isNotEmpty() }
    else -> null
}
