package via.rider.frontend.interceptors

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import via.rider.frontend.entity.auth.WhoAmI

/**
 * Adds the rider's credentials (whos_asking) to the JSON body of POST requests that don't carry
 * them, for the endpoints that still identify the rider by the body rather than by a token.
 * Requests go on unchanged when there are no credentials, the body isn't a JSON object, or it
 * already names who is asking.
 */
class WhoAmIPostInterceptor(private val whoAmIProvider: () -> WhoAmI?) : Interceptor {

    private val mapper = ObjectMapper()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        if (request.method != "POST" || body == null) return chain.proceed(request)
        val whoAmI = whoAmIProvider() ?: return chain.proceed(request)
        val text = Buffer().also { body.writeTo(it) }.readUtf8()
        val json = try {
            mapper.readTree(text) as? ObjectNode
        } catch (e: Exception) {
            null
        } ?: return chain.proceed(request)
        if (json.hasNonNull(WHOS_ASKING)) return chain.proceed(request)
        json.set<ObjectNode>(WHOS_ASKING, mapper.valueToTree(whoAmI))
        val newBody = mapper.writeValueAsString(json)
            .toRequestBody(body.contentType() ?: "application/json; charset=utf-8".toMediaTypeOrNull())
        return chain.proceed(request.newBuilder().post(newBody).build())
    }

    companion object {
        const val WHOS_ASKING = "whos_asking"
    }
}
