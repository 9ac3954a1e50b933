/*
 * Tracks zero-based paging for a category POI search. withCategory starts a fresh state from a
 * chip. startLoadingNextPage flags a request in flight, which turns hasNextPage false.
 * withPageInfo or reset clears that flag once a page arrives or the load ends.
 */
package via.rider.features.home_search_screen.viewmodel

import via.rider.features.home_search_screen.model.CategoryChipUiModel
import via.rider.frontend.entity.location.ViaLatLng

internal data class CategoryPoiPaginationState(
    val categoryTypeId: String? = null,
    val categoryIconRes: Int? = null,
    val currentPage: Int = 0,
    val totalPages: Int = 0,
    val isLoadingNextPage: Boolean = false,
    val userLocation: ViaLatLng? = null
) {
    /**
     * Example: currentPage 2 and totalPages 4 give nextPage 3, and hasNextPage is true because 2 <
     * 3; at currentPage 3 it turns false.
     */
    val nextPage: Int
        get() = currentPage + 1

    // Pages are zero-based, so the last page is totalPages - 1
    fun hasNextPage(): Boolean = categoryTypeId != null && !isLoadingNextPage && currentPage < totalPages - 1

    /**
     * Builds a new state instead of copying, so switching category drops any pending load flag; a
     * null category leaves categoryTypeId null, which keeps hasNextPage false.
     */
    fun withCategory(
        category: CategoryChipUiModel?,
        categoryIconRes: Int?,
        currentPage: Int,
        totalPages: Int,
        userLocation: ViaLatLng?
    ): CategoryPoiPaginationState =
        CategoryPoiPaginationState(
            categoryTypeId = category?.typeId,
            categoryIconRes = categoryIconRes,
            currentPage = currentPage,
            totalPages = totalPages,
            isLoadingNextPage = false,
            userLocation = userLocation
        )

    fun startLoadingNextPage(): CategoryPoiPaginationState =
        copy(isLoadingNextPage = true)

    fun withPageInfo(currentPage: Int, totalPages: Int): CategoryPoiPaginationState =
        copy(
            currentPage = currentPage,
            totalPages = totalPages,
            isLoadingNextPage = false
        )

    /**
     * Keeps the category and page numbers and only clears the loading flag, so paging can resume.
     */
    fun reset(): CategoryPoiPaginationState =
        copy(isLoadingNextPage = false)
}
