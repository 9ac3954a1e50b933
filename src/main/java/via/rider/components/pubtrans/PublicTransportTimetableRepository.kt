/*
 * Gives callers a LiveData stream of timetable responses by creating a new TimetableBoundResource
 * for every request, with nothing cached between calls.
 */
package via.rider.components.pubtrans

import androidx.lifecycle.LiveData
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.response.PublicTransportTimetableResponse
import via.rider.infra.frontend.repository.core.Resource
import via.rider.uimodel.PublicTransportTimetableData

class PublicTransportTimetableRepository constructor() {

    fun loadTimetable(
        credentials: WhoAmI?,
        cityId: Long?,
        clientDetails: ClientDetails?,
        publicTransportTimetableData: PublicTransportTimetableData
    ): LiveData<Resource<PublicTransportTimetableResponse>> {
        return TimetableBoundResource(credentials, cityId, clientDetails, publicTransportTimetableData).asLiveData()
    }
}
