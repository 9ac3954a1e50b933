package via.rider.activities.favorite.search

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import via.rider.features.home_search_screen.viewmodel.SuggestionsListViewModelUseCases

/**
 * What the favorite picker takes from the application component: the same suggestion use cases
 * the home search list uses.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface FavoritePickerEntryPoint {
    fun suggestionsListViewModelUseCases(): SuggestionsListViewModelUseCases

    companion object {
        @JvmStatic
        fun get(context: Context): FavoritePickerEntryPoint =
            EntryPointAccessors.fromApplication(context.applicationContext, FavoritePickerEntryPoint::class.java)
    }
}
