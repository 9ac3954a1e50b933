package via.rider.features.home_search_screen.usecase

import via.rider.features.home_search_screen.usecase.data_sources.AddressTypeDataSource
import via.rider.features.home_search_screen.usecase.data_sources.IsExpandedDataSource
import via.rider.features.home_search_screen.usecase.data_sources.QueryDataSource

/**
 * Clears what the home search drawer was doing (typed queries, focused field, expand request)
 * when the map is reset, for instance after a ride.
 */
class ResetDataSourcesUseCase(
    private val queryDataSource: QueryDataSource,
    private val secondaryQueryDataSource: QueryDataSource,
    private val addressTypeDataSource: AddressTypeDataSource,
    private val isExpandedDataSource: IsExpandedDataSource,
) {
    fun resetDataSources() {
        queryDataSource.setQuery("")
        secondaryQueryDataSource.setQuery("")
        addressTypeDataSource.set(null)
        isExpandedDataSource.set(null)
    }
}
