package via.rider.features.splash.usecase

/**
 * Always reports the user as not authenticated
 */
class AuthStatusChecker {
    /**
     * Always false, so callers always take the unauthenticated path.
     */
    fun isAuthenticated(): Boolean {
        return false
    }
}
