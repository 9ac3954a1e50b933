/*
 * Requests point-of-interest details from viaAlgoApi. The private constructor packs projection,
 * locale, bounding box, POI UUID and the includeRelatedGeoObject flag into a MapQuery that becomes
 * the request body. Factory is the only way to create a request, and it always passes true for
 * that flag. When getCall runs, the MapQuery goes through MapQueryConverter and is sent to
 * getPoiDetails.
 */
package via.rider.frontend.request.poi

import retrofit2.Call
import via.rider.frontend.entity.pois.enums.POIProjectionType
import via.rider.frontend.request.RiderBaseRequest
import via.rider.frontend.request.poi.query.MapQuery
import via.rider.frontend.request.poi.query.MapQueryConverter
import via.rider.frontend.response.poi.GetPoiResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

class PoiDetailsRequest private constructor(
    projection: POIProjectionType,
    locale: String,
    bbox: String?,
    objectPOIsUUID: String?,
    includeRelatedGeoObject: Boolean? = true,
    responseListener: ResponseListener<GetPoiResponse?>? = null,
    errorListener: ErrorListener? = null
) : RiderBaseRequest<GetPoiResponse?, MapQuery?>(
    MapQuery(
        projection,
        locale,
        bbox,
        objectPOIsUUID,
        includeRelatedGeoObject
    ), responseListener, errorListener
) {
    object Factory {
        fun createPoiDetailsRequest(
            projection: POIProjectionType,
            locale: String,
            bbox: String?,
            objectPOIsUUID: String?,
            responseListener: ResponseListener<GetPoiResponse?>? = null,
            errorListener: ErrorListener? = null
        ): PoiDetailsRequest {
            return PoiDetailsRequest(
                projection,
                locale,
                bbox,
                objectPOIsUUID,
                true,
                responseListener,
                errorListener
            )
        }
    }

    /**
     * The body's generic type is a nullable MapQuery, so !! is needed before converting it. The
     * constructor passes a non-null MapQuery.
     */
    override fun getCall(): Call<GetPoiResponse?> {
        return viaAlgoApi.getPoiDetails(MapQueryConverter.convert(requestBody!!))
    }
}
