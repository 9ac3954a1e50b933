/*
 * Hilt entry point that gives code outside injection the JwtSessionChecker; get resolves it from a
 * Context, by default the RiderApplication instance, and Java callers may omit the argument.
 */
package via.rider.features.authentication.jwt.domain

import android.content.Context
import dagger.hilt.EntryPoints
import via.rider.RiderApplication

interface JwtSessionCheckerProvider {
    val sessionChecker: JwtSessionChecker

    companion object {
        @JvmStatic
        @JvmOverloads
        fun get(
            context: Context = RiderApplication.getInstance(),
        ): JwtSessionChecker =
            EntryPoints
                .get(
                    context,
                    JwtSessionCheckerProvider::class.java,
                ).sessionChecker
    }
}
