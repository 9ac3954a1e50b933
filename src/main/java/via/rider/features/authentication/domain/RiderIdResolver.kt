package via.rider.features.authentication.domain

import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtRepository

/**
 * Domain layer use case for resolving the rider ID (user ID).
 *
 * This use case provides the ID of the currently authenticated user by checking
 * available authentication sources in order of priority:
 * 1. JWT token credentials
 * 2. Local account credentials
 *
 * Use this use case whenever you need to identify the current user in the app.
 *
 * Example usage:
 * ```
 * val riderId = riderIdResolver.resolveRiderId()
 * if (riderId != null) {
 *     // User is authenticated with riderId
 * }
 * ```
 */
class RiderIdResolver(
    private val jwtRepository: JwtRepository,
    private val accountRepository: AccountCredentialsRepository
) {

    /**
     * Resolves the rider ID from available authentication sources.
     *
     * This method first checks the JWT repository for a rider ID. If not found,
     * it falls back to the user ID of the stored account credentials.
     *
     * @return The rider ID if authenticated, null otherwise
     */
    fun resolveRiderId(): String? {
        // Check JWT repository first
        val riderIdFromJwt = jwtRepository.getRiderId()
        // A JWT rider ID wins even when stored credentials hold a different ID. Credentials are
        // read only when the JWT yields null.
        if (riderIdFromJwt != null) {
            return riderIdFromJwt
        }

        // Fall back to the user ID from the stored account credentials
        val whoAmI = accountRepository.getCredentials().orElse(null)
        // An empty Optional and a null id both end up returning null, so callers cannot tell which
        // source was missing.
        val id = whoAmI?.id?.toString()
        if (id != null) {
            return id
        }

        return null
    }
}
