/*
 * Requests the list of POI types from viaAlgoApi. The request body is an EmptyQueryRequest, so the
 * only input that reaches the call is the optional subServiceType. That value is kept in a private
 * field and converted into the query argument when getCall runs.
 */
package via.rider.frontend.request.poi

import retrofit2.Call
import via.rider.frontend.request.RiderBaseRequest
import via.rider.frontend.request.poi.query.EmptyQueryRequest
import via.rider.frontend.request.poi.query.SubServiceQueryConverter
import via.rider.frontend.response.poi.GetPoiTypesResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

class PoiTypesRequest private constructor(
    private val subServiceType: String?,
    responseListener: ResponseListener<GetPoiTypesResponse?>?,
    errorListener: ErrorListener?
) : RiderBaseRequest<GetPoiTypesResponse?, EmptyQueryRequest>(
    EmptyQueryRequest(), responseListener, errorListener
) {
    /**
     * Factory is the only way to build a request because the constructor is private, and every
     * argument defaults to null.
     */
    object Factory {
        fun createPoiTypesRequest(
            subServiceType: String? = null,
            responseListener: ResponseListener<GetPoiTypesResponse?>? = null, errorListener: ErrorListener? = null
        ): PoiTypesRequest {
            return PoiTypesRequest(subServiceType, responseListener, errorListener)
        }
    }

    override fun getCall(): Call<GetPoiTypesResponse?> {
        return viaAlgoApi.getPoiTypes(SubServiceQueryConverter.convert(subServiceType))
    }
}
