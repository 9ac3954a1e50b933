package via.rider.features.authentication.jwt.domain

class JwtSessionChecker(private val jwtRepository: JwtRepository) {
    /**
     * Checks only that an ID token is stored, not whether it is expired or valid.
     */
    fun hasToken(): Boolean = jwtRepository.getIdToken() != null

    /**
     * A session counts as valid while an ID token is stored; legacy credentials are then not sent.
     */
    fun isSessionValid(): Boolean = hasToken()

    /**
     * JWT authentication is in use for this rider when an ID token is stored.
     */
    fun isJwtEnabled(): Boolean = hasToken()
}
