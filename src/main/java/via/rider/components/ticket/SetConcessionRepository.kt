/*
 * Sends a change to one concession through the same NetworkBoundResource path. setConcession wraps
 * its arguments in a SetConcessionBoundResource and returns that resource's LiveData of Resource.
 * The bound resource supplies a SetConcessionNetworkBinder carrying all seven values, and the
 * binder's createCall builds the SetConcessionRequest from them. The repository keeps no state
 * between calls.
 */
package via.rider.components.ticket

import androidx.lifecycle.LiveData
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.concessions.SetConcessionRequest
import via.rider.frontend.response.concessions.SetConcessionResponse
import via.rider.infra.frontend.BaseRequest
import via.rider.infra.frontend.repository.core.NetworkBoundResource
import via.rider.infra.frontend.repository.core.NetworkResourceBinder
import via.rider.infra.frontend.repository.core.Resource

/**
 * Repository that handles SetConcession objects.
 */
class SetConcessionRepository {
    /**
     * Enables or disables a concession for the rider through the API.
     *
     * @return the result stored as a `SetConcessionResponse`
     */
    fun setConcession(credentials: WhoAmI?, cityId: Long?, clientDetails: ClientDetails?, riderId: String?, concessionId: Int, enable: Boolean, inputFields: ArrayList<Map<String, String>>?): LiveData<Resource<SetConcessionResponse>> {
        // concessionId and enable are non-null primitives, while the identity values and
        // inputFields may be null. None of them are checked here. inputFields, a list of string
        // maps, is passed along as given through both nested classes.
        return SetConcessionBoundResource(credentials, cityId, clientDetails, riderId, concessionId, enable, inputFields).asLiveData()
    }

    /**
     * A concrete implementation of [NetworkBoundResource]
     * in order to send the set concession request to the API
     */
    class SetConcessionBoundResource(private val credentials: WhoAmI?,
                                     private val cityId: Long?,
                                     private val clientDetails: ClientDetails?,
                                     private val riderId: String?,
                                     private val concessionId: Int,
                                     private val enable: Boolean,
                                     private val inputFields: ArrayList<Map<String, String>>?) : NetworkBoundResource<SetConcessionResponse>() {
        override val networkBinder: NetworkResourceBinder<SetConcessionResponse>
            get() {
            // A new binder is made on every read of this property, each one carrying the same
            // captured values.
            return SetConcessionNetworkBinder(credentials, cityId, clientDetails, riderId, concessionId, enable, inputFields)
        }

        /**
         * Implementation of NetworkResourceBinder.
         */
        class SetConcessionNetworkBinder(private val credentials: WhoAmI?,
                                         private val cityId: Long?,
                                         private val clientDetails: ClientDetails?,
                                         private val riderId: String?,
                                         private val concessionId: Int,
                                         private val enable: Boolean,
                                         private val inputFields: ArrayList<Map<String, String>>?) : NetworkResourceBinder<SetConcessionResponse> {
            override fun createCall(): BaseRequest<SetConcessionResponse, *> {
                // The argument order here must match SetConcessionRequest's constructor.
                // concessionId and enable are an adjacent Int and Boolean, so their different
                // types keep them from being swapped without a compile error.
                return SetConcessionRequest(credentials, cityId, clientDetails, riderId, concessionId, enable, inputFields)
            }
        }
    }
}
