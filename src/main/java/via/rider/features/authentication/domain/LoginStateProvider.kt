package via.rider.features.authentication.domain

/**
 * For Java callers: whether a rider is logged in, by JWT or by stored account credentials.
 */
class LoginStateProvider private constructor(private val checker: UserAuthenticationChecker) {

    fun isLoggedIn(): Boolean = checker.isUserAuthenticated()

    companion object {
        @JvmStatic
        fun get(): LoginStateProvider = LoginStateProvider(UserAuthenticationCheckerProvider.get())
    }
}
