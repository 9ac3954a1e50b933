/*
 * Offers two independent ticket calls, each wrapping a request in its own NetworkBoundResource and
 * returning that resource's LiveData of Resource. addExistingTickets goes through
 * AddExistingTicketBoundResource and its binder to an AddExistingTicketRequest that carries the
 * ticket details. getTickets goes through GetTicketsBoundResource and its binder to a
 * GetTicketsRequest that carries the rider id. The two paths share no state, and the repository
 * itself holds none.
 */
package via.rider.components.tickets

import androidx.lifecycle.LiveData
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.rider.tickets.TicketDetails
import via.rider.frontend.request.tickets.AddExistingTicketRequest
import via.rider.frontend.request.tickets.GetTicketsRequest
import via.rider.frontend.response.tickets.AddExistingTicketResponse
import via.rider.frontend.response.tickets.GetTicketsResponse
import via.rider.infra.frontend.BaseRequest
import via.rider.infra.frontend.repository.core.NetworkBoundResource
import via.rider.infra.frontend.repository.core.NetworkResourceBinder
import via.rider.infra.frontend.repository.core.Resource

class TicketsRepository {

    /**
     * Takes a non-null list of ticket details but no rider id. An empty list is forwarded as is,
     * since nothing here checks its size.
     */
    fun addExistingTickets(credentials: WhoAmI?, cityId: Long?, clientDetails: ClientDetails?, ticketsDetails: List<TicketDetails>): LiveData<Resource<AddExistingTicketResponse>> {
        return AddExistingTicketBoundResource(credentials, cityId, clientDetails, ticketsDetails).asLiveData()
    }

    /**
     * Takes the same inputs as the concessions fetch. All of them may be null and are forwarded
     * without a check.
     */
    fun getTickets(credentials: WhoAmI?, cityId: Long?, clientDetails: ClientDetails?, riderId: String?): LiveData<Resource<GetTicketsResponse>> {
        return GetTicketsBoundResource(credentials, cityId, clientDetails, riderId).asLiveData()
    }

    class AddExistingTicketBoundResource(private val credentials: WhoAmI?,
                                         private val cityId: Long?,
                                         private val clientDetails: ClientDetails?,
                                         private val ticketsDetails: List<TicketDetails>) : NetworkBoundResource<AddExistingTicketResponse>() {
        override val networkBinder: NetworkResourceBinder<AddExistingTicketResponse>
            get() {
            // Built anew on each read of the property, using the list captured at construction.
            return AddExistingTicketNetworkBinder(credentials, cityId, clientDetails, ticketsDetails)
        }

        /**
         * Implementation of NetworkResourceBinder.
         */
        class AddExistingTicketNetworkBinder(private val credentials: WhoAmI?,
                                             private val cityId: Long?,
                                             private val clientDetails: ClientDetails?,
                                             private val ticketsDetails: List<TicketDetails>) : NetworkResourceBinder<AddExistingTicketResponse> {
            override fun createCall(): BaseRequest<AddExistingTicketResponse, *> {
                // The request is handed the same list reference that was passed to
                // addExistingTickets.
                return AddExistingTicketRequest(credentials, cityId, clientDetails, ticketsDetails)
            }
        }
    }

    class GetTicketsBoundResource(private val credentials: WhoAmI?,
                                  private val cityId: Long?,
                                  private val clientDetails: ClientDetails?,
                                  private val riderId: String?) : NetworkBoundResource<GetTicketsResponse>() {
        override val networkBinder: NetworkResourceBinder<GetTicketsResponse>
            get() {
            // A new binder is created on each read, holding the rider id given to getTickets.
            return GetTicketsNetworkBinder(credentials, cityId, clientDetails, riderId)
        }

        /**
         * Implementation of NetworkResourceBinder.
         */
        class GetTicketsNetworkBinder(private val credentials: WhoAmI?,
                                      private val cityId: Long?,
                                      private val clientDetails: ClientDetails?,
                                      private val riderId: String?) : NetworkResourceBinder<GetTicketsResponse> {
            override fun createCall(): BaseRequest<GetTicketsResponse, *> {
                // Built from the values captured when the bound resource was created, so different
                // arguments require a new resource.
                return GetTicketsRequest(credentials, cityId, clientDetails, riderId)
            }
        }
    }
}
