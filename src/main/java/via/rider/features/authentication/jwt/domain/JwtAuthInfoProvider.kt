package via.rider.features.authentication.jwt.domain

/**
 * For Java callers that need only to know, for analytics, whether the rider was JWT-authenticated.
 */
class JwtAuthInfoProvider private constructor(private val sessionChecker: JwtSessionChecker) {

    /** True while an ID token is stored. */
    fun getAuthInfo(): Boolean = sessionChecker.hasToken()

    companion object {
        @JvmStatic
        fun get(): JwtAuthInfoProvider = JwtAuthInfoProvider(JwtSessionCheckerProvider.get())
    }
}
