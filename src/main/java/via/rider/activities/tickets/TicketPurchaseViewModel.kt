/*
 * Holds the ticket purchase screen's state in three StateFlows and runs the purchase call. The
 * confirm flow carries the user's chosen tickets and amount until a collector takes and clears it.
 * setPurchaseInProgress then raises the in-progress flag and clears completion, and
 * setPurchaseComplete later lowers in-progress and raises completion. requestPurchase sends the
 * request through TicketPurchaseRepository and routes successes and errors from the resulting
 * LiveData to the caller's observers.
 */
package via.rider.activities.tickets

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.payment.NonceDetails
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.response.tickets.PurchaseTicketsResponse
import via.rider.infra.frontend.repository.core.Resource
import via.rider.infra.frontend.repository.core.Status
import via.rider.infra.logging.ViaLogger

class TicketPurchaseViewModel : ViewModel() {
    private val logger = ViaLogger.getLogger(TicketPurchaseViewModel::class.java)
    private val repository = TicketPurchaseRepository()
    /**
     * Null means no confirmation is waiting; collectors filter nulls out.
     */
    private val _ticketPurchaseConfirmFlow = MutableStateFlow<TicketPurchaseConfirmModel?>(null)
    private val _purchaseInProgressFlow = MutableStateFlow(false)
    private val _purchaseCompleteFlow = MutableStateFlow(false)

    val ticketPurchaseConfirmFlow: StateFlow<TicketPurchaseConfirmModel?>
        get() = _ticketPurchaseConfirmFlow
    val purchaseCompleteFlow: StateFlow<Boolean>
        get() = _purchaseCompleteFlow
    val purchaseInProgressFlow: StateFlow<Boolean>
        get() = _purchaseInProgressFlow

    /**
     * In-progress is lowered before completion is raised, so no setter here leaves both flags true
     * at once.
     */
    fun setPurchaseComplete() {
        logger.info("Setting purchase complete")
        _purchaseInProgressFlow.value = false
        _purchaseCompleteFlow.value = true
    }

    fun setPurchaseInProgress() {
        logger.info("Setting purchase in progress")
        // Drops any pending confirmation so that it cannot start a second purchase; completion is
        // cleared before in-progress goes up.
        _ticketPurchaseConfirmFlow.value = null
        _purchaseCompleteFlow.value = false
        _purchaseInProgressFlow.value = true
    }

    /**
     * Assigning a model equal to the one already held (same map and amount) emits nothing, because
     * StateFlow compares values with equals.
     */
    fun confirmTicketPurchase(purchaseDataMap: Map<String, Int>, amount: Double) {
        logger.info("User confirmed ticket purchase")
        _ticketPurchaseConfirmFlow.value = TicketPurchaseConfirmModel(purchaseDataMap, amount)
    }

    fun requestPurchase(
        whoAmI: WhoAmI?,
        cityId: Long?,
        clientDetails: ClientDetails?,
        nonceDetails: NonceDetails?,
        token: String?,
        tickets: Map<String, Int>,
        proposalUUID: String?,
        owner: LifecycleOwner,
        observer: Observer<PurchaseTicketsResponse>,
        errorObserver: Observer<Exception>?
    ) {
        logger.info("Calling purchaseTickets API")
        // A non-null token takes precedence over nonceDetails: token "abc" becomes NonceDetails
        // holding the JSON {"via_token":"abc"} with type NRCC. With a null token, the given
        // nonceDetails is used as it is.
        val nonce = token?.let { NonceDetails(Gson().toJson(mapOf("via_token" to it)), PaymentMethodType.NRCC) } ?: nonceDetails
        val data = repository.purchaseTickets(
            whoAmI,
            cityId,
            clientDetails,
            nonce,
            tickets,
            proposalUUID
        )
        // Each call observes its own LiveData with an observer bound to owner, which LiveData
        // removes when owner is destroyed.
        data.observe(
            owner, Observer { resource ->
                dispatchPurchaseResult(this, observer, errorObserver, resource)
            }
        )
    }

    fun resetPurchaseComplete() {
        logger.debug("Resetting _purchaseCompleteFlow")
        _purchaseCompleteFlow.value = false
    }

    /**
     * The collector calls this before purchasing, so the handled model is not replayed.
     */
    fun resetTicketPurchaseConfirm() {
        logger.debug("Resetting _ticketPurchaseConfirmFlow")
        _ticketPurchaseConfirmFlow.value = null
    }

    /**
     * As a data class, it compares equal when both fields match, which StateFlow and
     * distinctUntilChanged rely on to treat identical confirmations as one.
     */
    data class TicketPurchaseConfirmModel(val purchaseDataMap: Map<String, Int>, val amount: Double)

    companion object {
        /**
         * Although it sits in the companion, it can read the view model's private logger, because
         * Kotlin allows a companion to access private members of its class.
         */
        private fun dispatchPurchaseResult(
            viewModel: TicketPurchaseViewModel,
            observer: Observer<PurchaseTicketsResponse>,
            errorObserver: Observer<Exception>?,
            resource: Resource<PurchaseTicketsResponse>
        ) {
            // Only SUCCESS and ERROR reach the caller, and other statuses are ignored. A SUCCESS
            // without data or an ERROR without an error object calls nothing, and with a null
            // errorObserver an error is only logged.
            when (resource.status) {
                Status.SUCCESS -> {
                    viewModel.logger.info("Received Successful Response for purchaseTickets API")
                    resource.data?.let { observer.onChanged(it) }
                }
                Status.ERROR -> {
                    viewModel.logger.warning("Received Error Response for purchaseTickets API", resource.error)
                    resource.error?.let { errorObserver?.onChanged(it) }
                }
                else -> {}
            }
        }
    }
}
