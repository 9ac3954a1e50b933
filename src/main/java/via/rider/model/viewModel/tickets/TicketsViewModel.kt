/*
 * Exposes two request flows to observers, fetching a rider's tickets and adding existing tickets,
 * each as a MediatorLiveData of Resource. A public trigger method attaches the repository's
 * LiveData as a source of the matching mediator. A private handler then maps each emitted Resource
 * into a loading, error or success value. On success the handler stores the data in a public field
 * before publishing it.
 */
package via.rider.model.viewModel.tickets

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import via.rider.components.tickets.TicketsRepository
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.rider.tickets.TicketDetails
import via.rider.frontend.response.tickets.AddExistingTicketResponse
import via.rider.frontend.response.tickets.GetTicketsResponse
import via.rider.infra.frontend.repository.core.Resource
import via.rider.infra.frontend.repository.core.Status

class TicketsViewModel(application: Application) : AndroidViewModel(application) {

    val ticketsResult = MediatorLiveData<Resource<GetTicketsResponse>>()
    /**
     * Set only on a successful fetch or by the public setter, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ticketsResponseData: GetTicketsResponse

    val addExistingTicketResult = MediatorLiveData<Resource<AddExistingTicketResponse>>()
    /**
     * Like ticketsResponseData, it is unset until a successful add or a setter call, and reading
     * it earlier throws.
     */
    lateinit var addExistingTicketResponseData: AddExistingTicketResponse
    private val ticketsDataSource = TicketsRepository()


    private fun onAddExistingTicketResult(response: Resource<AddExistingTicketResponse>) {
        when (response.status) {
            // Any data carried by a loading response is dropped, and observers always get a
            // loading value with null data.
            Status.LOADING -> addExistingTicketResult.setValue(Resource.loading(null))
            // An error response whose error is null publishes nothing, so observers keep the
            // previous value.
            Status.ERROR -> response.error?.let {
                addExistingTicketResult.setValue(
                    Resource.error(
                        it,
                        null
                    )
                )
            }

            Status.SUCCESS -> {
                // A success with null data also publishes nothing. Otherwise the field is stored
                // first, so it and the published value are the same object.
                response.data?.let { value ->
                    setAddExistingTicketResponse(value)
                    addExistingTicketResult.setValue(Resource.success(addExistingTicketResponseData))
                }
            }
        }
    }


    private fun onTicketsResult(response: Resource<GetTicketsResponse>) {
        when (response.status) {
            Status.LOADING -> ticketsResult.setValue(Resource.loading(null))
            Status.ERROR -> response.error?.let {
                ticketsResult.setValue(
                    Resource.error(
                        it,
                        null
                    )
                )
            }

            Status.SUCCESS -> {
                response.data?.let { value ->
                    setTicketsResponse(value)
                    ticketsResult.setValue(Resource.success(ticketsResponseData))
                }
            }
        }
    }

    fun setTicketsResponse(ticketsResponse: GetTicketsResponse) {
        this.ticketsResponseData = ticketsResponse
    }


    fun addExistingTicket(
        credentials: WhoAmI?, cityId: Long?, clientDetails: ClientDetails?,
        ticketsDetails: List<TicketDetails>
    ) {
        // Each call attaches a new source without removing earlier ones, which stay attached.
        // Sources are observed only while the mediator itself has active observers.
        addExistingTicketResult.addSource(
            ticketsDataSource.addExistingTickets(
                credentials,
                cityId,
                clientDetails, ticketsDetails
            )
        ) { response: Resource<AddExistingTicketResponse> ->
            onAddExistingTicketResult(response)
        }
    }


    /**
     * Follows the same path as addExistingTicket, with results passing through onTicketsResult
     * into ticketsResult.
     */
    fun fetchTickets(credentials: WhoAmI?, cityId: Long?, clientDetails: ClientDetails?, riderId: String?) {
        ticketsResult.addSource(
            ticketsDataSource.getTickets(
                credentials,
                cityId,
                clientDetails,
                riderId
            )
        ) { response: Resource<GetTicketsResponse> ->
            onTicketsResult(response)
        }
    }

    fun setAddExistingTicketResponse(addExistingTicketResponse: AddExistingTicketResponse) {
        this.addExistingTicketResponseData = addExistingTicketResponse
    }

}
