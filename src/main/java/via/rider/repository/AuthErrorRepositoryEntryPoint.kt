/*
 * Lets code outside Hilt injection, including Java callers through JvmStatic and JvmOverloads, get
 * the AuthErrorRepository bound in the singleton component. By default it resolves the component
 * from the application instance.
 */
package via.rider.repository

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlin.jvm.JvmStatic
import via.rider.RiderApplication

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AuthErrorRepositoryEntryPoint {
    fun authErrorRepository(): AuthErrorRepository

    companion object {
        @JvmStatic
        @JvmOverloads
        fun getAuthErrorRepository(context: Context = RiderApplication.getInstance()): AuthErrorRepository {
            return EntryPoints.get(
                context,
                AuthErrorRepositoryEntryPoint::class.java
            ).authErrorRepository()
        }
    }
}
