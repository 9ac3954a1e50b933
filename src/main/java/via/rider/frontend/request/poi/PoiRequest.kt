/*
 * Builds and sends a points-of-interest request. The Factory fills a private constructor, which
 * packs every filter into a SearchQuery that is handed to RiderBaseRequest as the request body.
 * When the call is built, list and array filters go to viaAlgoApi.getPois as separate arguments,
 * while scalar filters are flattened into a map by SearchQueryConverter. send stamps the start
 * time that handleResponse later reads to log slow responses with their request id, so send must
 * run before the response is handled.
 */
package via.rider.frontend.request.poi

import retrofit2.Call
import retrofit2.Response
import via.rider.frontend.ViaAlgoApi
import via.rider.frontend.entity.pois.enums.DisplayOnMapType
import via.rider.frontend.entity.pois.enums.POIProjectionType
import via.rider.frontend.request.RiderBaseRequest
import via.rider.frontend.request.poi.query.SearchQuery
import via.rider.frontend.request.poi.query.SearchQueryConverter
import via.rider.frontend.response.poi.GetPoiResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.logging.ViaLogger

/**
 * Parameters reach SearchQuery in a different order than declared here, because searchQuery and
 * objectTypeNames swap places, so any positional edit must keep both lists aligned.
 */
class PoiRequest private constructor(
    projection: POIProjectionType?,
    locale: String?, minItemsForGeoClustering: Int?, bbox: String?,
    pageSize: Int?,
    pageNumber: Int?,
    objectTypeNames: List<String>?,
    searchQuery: List<String>?,
    objectSubservices: List<String>?,
    objectSubserviceMatchMethod: String?,
    sortByDistanceFromPoint: String? = null,
    responseListener: ResponseListener<GetPoiResponse>?,
    errorListener: ErrorListener?,
    hubType: String?,
    displayOnMapMultiType: Array<DisplayOnMapType>?,
    isSuggestedInSearch: Boolean?
) : RiderBaseRequest<GetPoiResponse, SearchQuery>(
    SearchQuery(
        projection,
        locale,
        minItemsForGeoClustering,
        bbox,
        pageSize,
        pageNumber,
        searchQuery,
        objectTypeNames,
        objectSubservices,
        objectSubserviceMatchMethod,
        sortByDistanceFromPoint,
        hubType,
        displayOnMapMultiType,
        isSuggestedInSearch
    ), responseListener, errorListener
) {
    /**
     * Wall-clock milliseconds set by send; it stays 0 until then.
     */
    private var startRequestTime: Long = 0

    override fun getCall(): Call<GetPoiResponse> {
        // Null lists and arrays become empty ones and blank search terms are dropped, e.g. ["", "
        // ", "cafe"] becomes ["cafe"].
        return viaAlgoApi.getPois(
            requestBody.objectTypeNames ?: listOf(),
            requestBody.searchQuery?.filter { it.isNotBlank() } ?: listOf(),
            requestBody.objectSubservices ?: listOf(),
            requestBody.displayOnMapMultiType ?: arrayOf(),
            SearchQueryConverter.convert(requestBody)
        )
    }

    override fun handleResponse(
        responseCall: Call<GetPoiResponse>,
        response: Response<GetPoiResponse>,
        originalCall: Call<GetPoiResponse>,
        sentTs: Long
    ) {
        val requestTime = System.currentTimeMillis() - startRequestTime

        // Exactly 5000 ms also logs: a send at 1000 and a response at 6000 give 5000.
        if (requestTime >= FIVE_SECONDS) {
            log.debug("Request took more than five seconds")
            log.debug("====================================")
            // Header lookup by name; a missing header yields null, which the next line reports.
            val requestId = response.headers()["x-request-id"]
            log.debug(requestId?.let { "Request Id: $it" } ?: "Request Id not found")
        }

        // Logging only observes, so the response always reaches the base handling.
        super.handleResponse(responseCall, response, originalCall, sentTs)
    }

    override fun send(call: Call<GetPoiResponse>?) {
        // Stamped before super.send so the elapsed time covers the whole send.
        startRequestTime = System.currentTimeMillis()
        super.send(call)
    }

    object Factory {
        /**
         * Map requests always start at page 0, carry no search terms or distance sort, and ask
         * only for icon-only and text-only display types.
         */
        fun createPoiRequestForMap(
            projection: POIProjectionType,
            locale: String?,
            minItemsForGeoClustering: Int?,
            bbox: String?,
            hubType: String? = null,
            pageSize: Int,
            objectTypeNames: List<String>,
            objectSubservices: List<String>?,
            objectSubserviceMatchMethod: String?,
            responseListener: ResponseListener<GetPoiResponse>? = null,
            errorListener: ErrorListener? = null
        ): PoiRequest {
            return PoiRequest(
                projection,
                locale,
                minItemsForGeoClustering, bbox,
                pageSize,
                0,
                objectTypeNames,
                null,
                objectSubservices,
                objectSubserviceMatchMethod,
                null,
                responseListener,
                errorListener,
                hubType,
                arrayOf(DisplayOnMapType.DISPLAY_ICON_ONLY, DisplayOnMapType.DISPLAY_TEXT_ONLY),
                isSuggestedInSearch = null
            )
        }

        fun createPoiRequestForSearch(
            projection: POIProjectionType,
            locale: String?,
            pageSize: Int,
            pageNumber: Int,
            searchQuery: List<String>? = null,
            objectTypeNames: List<String>? = null,
            objectSubservices: List<String>?,
            objectSubserviceMatchMethod: String?,
            sortByDistanceFromPoint: String? = null,
            responseListener: ResponseListener<GetPoiResponse>? = null,
            errorListener: ErrorListener? = null
        ): PoiRequest {
            // Search requests send no clustering threshold, bbox or hub type, and unlike map
            // requests they also include HIDE. The suggestion flag checks isEmpty, not isBlank, so
            // ["", ""] gives true but [" "] gives null.
            return PoiRequest(
                projection,
                locale,
                null,
                null,
                pageSize,
                pageNumber,
                objectTypeNames,
                searchQuery,
                objectSubservices,
                objectSubserviceMatchMethod,
                sortByDistanceFromPoint,
                responseListener,
                errorListener,
                null,
                arrayOf(
                    DisplayOnMapType.DISPLAY_ICON_ONLY,
                    DisplayOnMapType.DISPLAY_TEXT_ONLY,
                    DisplayOnMapType.HIDE
                ),
                // Only set when there is no non-empty search term; otherwise left unset
                isSuggestedInSearch = if (searchQuery.isNullOrEmpty() || searchQuery.all { it.isEmpty() }) true else null
            )
        }
    }

    companion object {
        val log = ViaLogger.getLogger(PoiRequest::class.java)
        /**
         * Threshold in milliseconds, compared with the elapsed time in handleResponse.
         */
        const val FIVE_SECONDS: Long = 5000

    }
}
