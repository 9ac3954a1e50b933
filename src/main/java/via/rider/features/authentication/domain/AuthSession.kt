package via.rider.features.authentication.domain

/**
 * The current rider's identity, for callers outside injection (analytics of the trip screens).
 */
class AuthSession private constructor() {

    /** The rider id from the JWT, else from stored credentials; null when logged out. */
    val userId: String?
        get() = RiderIdResolverProvider.get().resolveRiderId()

    companion object {
        private val instance = AuthSession()

        @JvmStatic
        fun getInstance(): AuthSession = instance
    }
}
