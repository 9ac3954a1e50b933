package via.rider.features.authentication

import okhttp3.Request

/**
 * Both methods may return null rather than a map, so callers must handle null as well as empty.
 */
interface RequestHeaderProvider {

    /**
     * Same as getHeaders, but changes behavior depending on the request.
     */
    suspend fun getHeadersForRequest(action: String?, request: Request): Map<String, String>?

    suspend fun getHeaders(action: String): Map<String, String>?
}
