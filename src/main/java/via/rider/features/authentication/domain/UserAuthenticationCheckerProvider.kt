package via.rider.features.authentication.domain

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication

/**
 * Provider entry point for accessing [UserAuthenticationChecker] in Java code.
 * Uses Hilt's EntryPoints to retrieve the [UserAuthenticationChecker] instance.
 *
 * This allows Java code to access Kotlin use cases that use constructor injection.
 *
 * Usage in Java:
 * ```
 * UserAuthenticationChecker authChecker = UserAuthenticationCheckerProvider.get();
 * boolean isAuthenticated = authChecker.isUserAuthenticated();
 * ```
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface UserAuthenticationCheckerProvider {

    /**
     * Hilt implements this accessor on the singleton component, building the checker from its JWT
     * and credentials dependencies.
     */
    fun getUserAuthenticationChecker(): UserAuthenticationChecker

    companion object {
        @JvmStatic
        fun get(): UserAuthenticationChecker = get(RiderApplication.getInstance())

        @JvmStatic
        fun get(
            context: Context = RiderApplication.getInstance()
        ): UserAuthenticationChecker =
            EntryPoints.get(
                context,
                UserAuthenticationCheckerProvider::class.java
            ).getUserAuthenticationChecker()
    }
}
