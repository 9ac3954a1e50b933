package via.rider.features.authentication.login.domain

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlin.jvm.JvmStatic

/**
 * Hilt entry point that exposes [LoginFeatureGate], so code that cannot be injected can resolve
 * it from the application context.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface LoginEntryPoint {
    fun loginFeatureGate(): LoginFeatureGate

    companion object {
        @JvmStatic
        fun resolve(context: Context): LoginFeatureGate =
            EntryPointAccessors
                .fromApplication(
                    context.applicationContext,
                    LoginEntryPoint::class.java,
                ).loginFeatureGate()
    }
}
