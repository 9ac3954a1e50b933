/*
 * Builds network-bound resources that fetch the stops of one public transport line. createResource
 * wraps the credentials, city, client details and line query in a resource. That resource's binder
 * turns them into a GetLineInfoRequest. toLiveData then exposes the resource's results as LiveData
 * of Resource.
 */
package via.rider.components.pubtrans.linedetails

import androidx.lifecycle.LiveData
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.GetLineInfoRequest
import via.rider.frontend.request.body.StopsInLineReq
import via.rider.frontend.response.GetLineInfoResponse
import via.rider.infra.frontend.BaseRequest
import via.rider.infra.frontend.repository.core.NetworkBoundResource
import via.rider.infra.frontend.repository.core.NetworkResourceBinder
import via.rider.infra.frontend.repository.core.Resource
import via.rider.uimodel.LineInfoQuery

class LineInfoRepository {
    fun createResource(
        credentials: WhoAmI?,
        cityId: Long?,
        clientDetails: ClientDetails?,
        data: LineInfoQuery
    ): NetworkBoundResource<GetLineInfoResponse> {
        // The constructor only stores the arguments; the request body is built later, in
        // createCall.
        return LineInfoBoundResource(credentials, cityId, clientDetails, data)
    }

    fun toLiveData(resource: NetworkBoundResource<GetLineInfoResponse>): LiveData<Resource<GetLineInfoResponse>> {
        return resource.asLiveData()
    }

    private class LineInfoBoundResource(
        private val credentials: WhoAmI?,
        private val cityId: Long?,
        private val clientDetails: ClientDetails?,
        private val data: LineInfoQuery
    ) : NetworkBoundResource<GetLineInfoResponse>() {
        /**
         * A getter with no backing field, so every read builds a new binder from the same stored
         * arguments.
         */
        override val networkBinder: NetworkResourceBinder<GetLineInfoResponse>
            get() = LineInfoResourceBinder(credentials, cityId, clientDetails, data)

        private class LineInfoResourceBinder(
            private val credentials: WhoAmI?,
            private val cityId: Long?,
            private val clientDetails: ClientDetails?,
            private val data: LineInfoQuery
        ) :
            NetworkResourceBinder<GetLineInfoResponse> {
            override fun createCall(): BaseRequest<GetLineInfoResponse, *> {
                // Line id, stop id and time come from the query; credentials, city and client
                // details are passed through unchanged, even when null.
                val request = StopsInLineReq(
                    credentials,
                    cityId,
                    clientDetails,
                    data.lineId,
                    data.stopId,
                    data.time
                )
                return GetLineInfoRequest(request, null, null)
            }
        }
    }
}
