package via.rider.features.authentication.jwt.data.network

import okhttp3.Request

/**
 * header replaces any existing Authorization value instead of adding another.
 */
fun Request.addAuthorizationHeader(token: String): Request {
    return newBuilder().header("Authorization", "Bearer $token").build()
}

// safe get of the jwt with bearer. check if the request has header with the value and the prefix in the start of the string.
fun Request.getBearerToken(): String? {
    // If the prefix is absent, the header value is returned unchanged.
    return header("Authorization")?.removePrefix(prefix = "Bearer ")
}
