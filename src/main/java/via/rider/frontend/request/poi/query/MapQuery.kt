/*
 * Holds the filters for looking up POIs on a map; includeRelatedGeoObject defaults to true unless
 * a caller passes null.
 */
package via.rider.frontend.request.poi.query

import via.rider.frontend.entity.pois.enums.POIProjectionType
import via.rider.infra.frontend.IBaseReq

class MapQuery(
    val projection: POIProjectionType?,
    val locale: String?,
    val bbox: String?,
    val objectPOIsUUID: String?,
    val includeRelatedGeoObject: Boolean? = true
) : IBaseReq
