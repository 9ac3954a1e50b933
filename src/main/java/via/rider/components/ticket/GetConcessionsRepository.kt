/*
 * Exposes one call that wraps a concessions fetch in a NetworkBoundResource and returns its
 * LiveData of Resource. getConcessions builds a GetConcessionsBoundResource from the caller's
 * credentials, city, client details and rider id. That resource hands out a
 * GetConcessionsNetworkBinder holding the same four values, and the binder's createCall turns them
 * into a GetConcessionsRequest. The repository holds no state, so each call yields a new resource.
 */
package via.rider.components.ticket

import androidx.lifecycle.LiveData
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.concessions.GetConcessionsRequest
import via.rider.frontend.response.concessions.GetConcessionsResponse
import via.rider.infra.frontend.BaseRequest
import via.rider.infra.frontend.repository.core.NetworkBoundResource
import via.rider.infra.frontend.repository.core.NetworkResourceBinder
import via.rider.infra.frontend.repository.core.Resource

/**
 * Repository that handles GetConcession objects.
 */
class GetConcessionsRepository {
    /**
     * Fetches the rider's concessions from the API.
     *
     * @return the concessions stored as a `GetConcessionsResponse`
     */
    fun getConcessions(credentials: WhoAmI?, cityId: Long?, clientDetails: ClientDetails?, riderId: String?): LiveData<Resource<GetConcessionsResponse>> {
        // All four arguments may be null. They are passed on unchanged, with no check here.
        return GetConcessionsBoundResource(credentials, cityId, clientDetails, riderId).asLiveData()
    }

    /**
     * A concrete implementation of [NetworkBoundResource]
     * in order to fetch the concessions from the API
     */
    class GetConcessionsBoundResource(private val credentials: WhoAmI?,
                                      private val cityId: Long?,
                                      private val clientDetails: ClientDetails?,
                                      private val riderId: String?) : NetworkBoundResource<GetConcessionsResponse>() {
        override val networkBinder: NetworkResourceBinder<GetConcessionsResponse>
            get() {
            // The getter builds a new binder on every read rather than keeping one.
            return GetConcessionsNetworkBinder(credentials, cityId, clientDetails, riderId)
        }

        /**
         * Implementation of NetworkResourceBinder.
         */
        class GetConcessionsNetworkBinder(private val credentials: WhoAmI?,
                                          private val cityId: Long?,
                                          private val clientDetails: ClientDetails?,
                                          private val riderId: String?) : NetworkResourceBinder<GetConcessionsResponse> {
            override fun createCall(): BaseRequest<GetConcessionsResponse, *> {
                // Builds a new request object on each call, using the values captured when the
                // binder was constructed.
                return GetConcessionsRequest(credentials, cityId, clientDetails, riderId)
            }
        }
    }
}
