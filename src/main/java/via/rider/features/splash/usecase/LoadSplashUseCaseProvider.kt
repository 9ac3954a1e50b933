/*
 * Lets callers outside dependency injection get a LoadSplashUseCase: the static factory resolves
 * this interface through Hilt's EntryPoints for a context, then calls its getter.
 */
package via.rider.features.splash.usecase

import android.content.Context
import dagger.hilt.EntryPoints
import kotlin.jvm.JvmStatic
import via.rider.RiderApplication

/**
 * Provider interface for creating LoadSplashUseCase instances
 */
interface LoadSplashUseCaseProvider {
    fun getLoadSplashUseCase(): LoadSplashUseCase
    
    companion object {
        /**
         * JvmStatic lets Java call this as a static method; the context defaults to the
         * application instance.
         */
        @JvmStatic
        fun createLoadSplashUseCase(
            context: Context = RiderApplication.getInstance()
        ): LoadSplashUseCase {
            return EntryPoints.get(
                context,
                LoadSplashUseCaseProvider::class.java
            ).getLoadSplashUseCase()
        }
    }
}
