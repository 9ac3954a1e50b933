/*
 * Describes one timetable fetch for the generic NetworkBoundResource machinery. The outer class
 * keeps the caller's credentials, city, client details and stop query. Its networkBinder hands
 * these values to a nested binder, and that binder's createCall builds the
 * PublicTransportTimetableRequest that is actually sent.
 */
package via.rider.components.pubtrans

import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.request.PublicTransportTimetableRequest
import via.rider.frontend.request.body.PoiTimetableReq
import via.rider.frontend.response.PublicTransportTimetableResponse
import via.rider.infra.frontend.BaseRequest
import via.rider.infra.frontend.repository.core.NetworkBoundResource
import via.rider.infra.frontend.repository.core.NetworkResourceBinder
import via.rider.uimodel.PublicTransportTimetableData

class TimetableBoundResource(
    private val whoAmI: WhoAmI?,
    private val cityId: Long?,
    private val clientDetails: ClientDetails?,
    private val publicTransportTimetableData: PublicTransportTimetableData
) :
    NetworkBoundResource<PublicTransportTimetableResponse>() {

    class TimetableNetworkBinder constructor(
        private val whoAmI: WhoAmI?,
        private val cityId: Long?,
        private val clientDetails: ClientDetails?,
        private val publicTransportTimetableData: PublicTransportTimetableData
    ) :
        NetworkResourceBinder<PublicTransportTimetableResponse> {

        /**
         * Google map coordinates are converted to ViaLatLng. Absent locations stay null and are
         * passed on as null. The stop id and the time window are copied without any checks.
         */
        override fun createCall(): BaseRequest<PublicTransportTimetableResponse, *> {
            val stopId = publicTransportTimetableData.stopId
            val location = publicTransportTimetableData.location?.let { ViaLatLng.fromGoogle(it) }
            val secondaryLocation = publicTransportTimetableData.secondaryLocation?.let { ViaLatLng.fromGoogle(it) }
            val startTime = publicTransportTimetableData.startTime
            val endTime = publicTransportTimetableData.endTime

            val publicTransportStopLineRequest = PoiTimetableReq(
                whoAmI, cityId, clientDetails, stopId, location, secondaryLocation, startTime, endTime
            )
            return PublicTransportTimetableRequest(publicTransportStopLineRequest, null, null)
        }
    }

    /**
     * A new binder is built on every access, each holding the same constructor values, so repeated
     * calls produce equivalent requests.
     */
    override val networkBinder: NetworkResourceBinder<PublicTransportTimetableResponse>
            get() {
        return TimetableNetworkBinder(whoAmI, cityId, clientDetails, publicTransportTimetableData)
    }
}
