/*
 * A Hilt entry point that hands ListenForInitialMapActivityBrowseEventUseCase to code Hilt does
 * not inject, including Java callers through @JvmStatic.
 */
package via.rider.features.common.di

import android.content.Context
import dagger.hilt.EntryPoints
import via.rider.features.common.use_case.ListenForInitialMapActivityBrowseEventUseCase

interface ListenForInitialMapActivityBrowseEventUseCaseProvider {
    val listenForInitialMapActivityBrowseEventUseCase: ListenForInitialMapActivityBrowseEventUseCase

    companion object {
        @JvmStatic
        fun provideListenForInitialMapActivityBrowseEventUseCase(context: Context): ListenForInitialMapActivityBrowseEventUseCase {
            // Unlike AccessibilityHelperProvider, this passes the given context as is, not its
            // application context, so which component serves the lookup depends on the Context
            // passed.
            return EntryPoints.get(context, ListenForInitialMapActivityBrowseEventUseCaseProvider::class.java)
                .listenForInitialMapActivityBrowseEventUseCase
        }
    }
}
