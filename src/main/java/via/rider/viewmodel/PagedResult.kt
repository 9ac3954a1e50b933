package via.rider.viewmodel

import via.rider.frontend.entity.location.ViaLatLng

/**
 * One page of a paged search: its [data], the page's number (from 0) and the number of pages,
 * and the location the search was made around.
 */
data class PagedResult<T>(
    val data: T,
    val pageNumber: Int,
    val totalPages: Int,
    val location: ViaLatLng? = null,
) {
    fun hasNextPage(): Boolean = pageNumber < totalPages - 1
}
