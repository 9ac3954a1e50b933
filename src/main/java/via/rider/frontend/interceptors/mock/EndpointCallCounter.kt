/*
 * Counts calls per path in a thread-safe map, treating paths with and without a leading slash as
 * one key, so "rides" and "/rides" share a count; reset() clears every count, and unseen paths
 * read as 0.
 */
package via.rider.frontend.interceptors.mock

import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl

class EndpointCallCounter {

    private val countsByEndpoint = ConcurrentHashMap<String, Int>()

    fun increment(endpointPath: String): Int {
        val key = endpointPath.normalize()
        // compute() updates the key atomically; its result is nullable in type only, since the
        // lambda always returns a number, so requireNotNull never throws here.
        return requireNotNull(countsByEndpoint.compute(key) { _, currentValue -> (currentValue ?: 0) + 1 })
    }

    fun reset() {
        countsByEndpoint.clear()
    }

    fun currentIndex(endpointPath: String): Int {
        return countsByEndpoint[endpointPath.normalize()] ?: 0
    }

    fun currentIndex(url: HttpUrl): Int {
        return currentIndex(url.encodedPath)
    }

    private fun String.normalize(): String {
        return if (startsWith("/")) this else "/$this"
    }
}
