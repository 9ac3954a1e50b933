/*
 * Constructs the home search screen's data sources and repositories directly, with no caching, so
 * each call returns a new instance. The favorites repository is assembled from three parts: the
 * favorites address repository from the RepositoriesContainer singleton, a suggestions controller,
 * and the user location selection provider passed in by the caller.
 */
package via.rider.features.home_search_screen.di

import androidx.lifecycle.ProcessLifecycleOwner
import via.rider.RiderApplication
import via.rider.controllers.PoiSuggestionsController
import via.rider.features.home_search_screen.repo.HomeScreenAddressHistoryRepository
import via.rider.features.home_search_screen.repo.HomeScreenFavoritesRepository
import via.rider.features.home_search_screen.usecase.data_sources.QueryDataSource
import via.rider.repository.AddressHistoryRepository
import via.rider.repository.repository.RepositoriesContainer
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

@Suppress("TooManyFunctions")
class HomeSearchModule {
    fun provideSearchDataSource(): QueryDataSource {
        return QueryDataSource()
    }

    fun provideHomeScreenFavoritesRepository(
        application: RiderApplication,
        originDestinationUserSelectionRepository: UserLocationSelectionProvider
    ): HomeScreenFavoritesRepository {
        val favoritesAddressRepository = RepositoriesContainer.getInstance().getFavoritesAddressRepository()
        // Binding the controller to ProcessLifecycleOwner ties it to the app process lifecycle
        // rather than to any single screen.
        val controller = PoiSuggestionsController(
            application,
            ProcessLifecycleOwner.get()
        )
        return HomeScreenFavoritesRepository(
            favoritesAddressRepository,
            controller,
            originDestinationUserSelectionRepository
        )
    }

    fun provideRecentsRepository(recentsLocalRepo: AddressHistoryRepository): HomeScreenAddressHistoryRepository {
        return HomeScreenAddressHistoryRepository(recentsLocalRepo)
    }

    /**
     * This method builds a separate QueryDataSource, distinct from the one returned by
     * provideSearchDataSource.
     */
    fun provideSecondarySearchDataSource() = QueryDataSource()
}
