/*
 * A Hilt entry point that lets code outside injection fetch PredefinedSuggestedPoisRepository from
 * the SingletonComponent graph. The companion resolves it through EntryPoints.get with the given
 * context, which defaults to the application instance. @JvmOverloads also gives Java callers a
 * no-argument form.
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
interface PredefinedSuggestedPoisModuleEntryPoint {
    fun getPredefinedSuggestedPoisRepository(): PredefinedSuggestedPoisRepository

    companion object {
        @JvmStatic
        @JvmOverloads
        fun getPredefinedSuggestedPoisModuleEntryPoint(context: Context = RiderApplication.getInstance()): PredefinedSuggestedPoisModuleEntryPoint {
            return EntryPoints.get(
                context,
                PredefinedSuggestedPoisModuleEntryPoint::class.java
            )
        }
    }
}
