/*
 * Hilt entry point on the singleton component that hands out the accessibility-enabled use case,
 * plus whatever AccessibilityHelperProvider declares.
 */
package via.rider.features.common.accessibility.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.features.common.use_case.IsAccessibilityEnabledUseCase

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AccessibilityEntryPoint : AccessibilityHelperProvider {
    fun getIsAccessibilityEnabledUseCase(): IsAccessibilityEnabledUseCase
}
