package via.rider.features.authentication.jwt.domain

class JwtSessionChecker(private val jwtRepository: JwtRepository) {
    /**
     * Checks only that an ID token is stored, not whether it is expired or valid.
     */
    fun hasToken(): Boolean = jwtRepository.getIdToken() != null
}
