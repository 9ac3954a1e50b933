/*
 * Holds every POI search and map filter as a nullable field. SearchQueryConverter maps the scalar
 * ones, while PoiRequest passes the lists and display types separately. Any scalar left null is
 * omitted from the converted map.
 */
package via.rider.frontend.request.poi.query

import via.rider.frontend.entity.pois.enums.DisplayOnMapType
import via.rider.frontend.entity.pois.enums.POIProjectionType
import via.rider.infra.frontend.IBaseReq

class SearchQuery(
    val projection: POIProjectionType?,
    val locale: String?,
    val minItemsForGeoClustering: Int?,
    val bbox: String?,
    val pageSize: Int?,
    val pageNumber: Int?,
    val searchQuery: List<String>?,
    val objectTypeNames: List<String>?,
    val objectSubservices: List<String>?,
    val objectSubserviceMatchMethod: String?,
    val sortByDistanceFromPoint: String?,
    val hubType: String?,
    val displayOnMapMultiType: Array<DisplayOnMapType>?,
    val isSuggestedInSearch: Boolean?,
) : IBaseReq
