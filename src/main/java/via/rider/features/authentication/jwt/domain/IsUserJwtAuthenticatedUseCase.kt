package via.rider.features.authentication.jwt.domain

/**
 * Whether the rider holds a JWT session; the same check as [JwtSessionChecker.hasToken], under the
 * name the trip screens use.
 */
class IsUserJwtAuthenticatedUseCase(private val jwtRepository: JwtRepository) {
    fun isAuthenticated(): Boolean = jwtRepository.getIdToken() != null
}
