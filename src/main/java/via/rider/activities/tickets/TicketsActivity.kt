/*
 * Hosts a Flutter ticketing UI in a fragment and answers its calls from native code. onCreate
 * wires the channels with this activity as the handler and adds the fragment once. It also
 * subscribes to the two ticket results of TicketsViewModel, whose answers go to Flutter as JSON
 * through contract. onDestroy reverses the channel setup. Purchase state lives in
 * TicketPurchaseViewModel, whose flags are set and cleared here. Requests from both sides carry
 * the same rider identity, city and location from the base activity.
 */
package via.rider.activities.tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.fasterxml.jackson.databind.ObjectMapper
import io.flutter.embedding.android.FlutterFragment
import via.rider.activities.RiderBaseActivity
import via.rider.activities.showFailure
import via.rider.activities.tickets.flutterinterface.TicketingChannels
import via.rider.activities.tickets.flutterinterface.TicketingFlutterBridge
import via.rider.activities.tickets.flutterinterface.contract.RemoteMethodInvoker
import via.rider.activities.tickets.flutterinterface.contract.TicketingContract
import via.rider.activities.tickets.flutterinterface.contract.TicketingInputInterface
import via.rider.account.data_manager.AccountDataManager
import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.flutter.FlutterFragmentBuilder
import via.rider.frontend.entity.payment.NonceDetails
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.rider.tickets.TicketDetails
import via.rider.frontend.response.tickets.PurchaseTicketsResponse
import via.rider.infra.frontend.repository.core.Status
import via.rider.infra.logging.ViaLogger
import via.rider.model.viewModel.tickets.TicketsViewModel
import via.rider.util.DialogHelper
import via.rider.util.ProfileUtils
import warwick.uni.R

/**
 * The side menu's tickets: the Flutter ticketing UI in a [FlutterFragment], talking to this
 * screen through [TicketingChannels]. Its calls arrive here as [TicketingInputInterface]; answers go
 * back through the [TicketingContract] over the output channel. Purchases go through
 * [TicketPurchaseViewModel] (charged to the rider's stored card), the rider's tickets and tickets
 * added by their code through [TicketsViewModel]; the code is typed in this screen's own entry.
 */
class TicketsActivity : RiderBaseActivity(), TicketingInputInterface, TicketingFlutterBridge {

    private val ticketsViewModel: TicketsViewModel by viewModels()
    private val purchaseViewModel: TicketPurchaseViewModel by viewModels()
    /**
     * Writes the JSON strings this screen sends to Flutter.
     */
    private val json = ObjectMapper()

    /**
     * True from onCreate's channel setup until onDestroy, and only this class can change it.
     */
    override var isActive = false
        private set
    /**
     * Every contract call ends here, as a method call on the shared output channel of
     * TicketingChannels.
     */
    override val remoteMethodInvoker = RemoteMethodInvoker { method, arguments ->
        TicketingChannels.outputChannel.invokeMethod(method, arguments)
    }
    override val tag = "TicketsActivity"
    /**
     * Lazy, so the contract is created on first use from the invoker above.
     */
    private val contract: TicketingContract by lazy { createContract(remoteMethodInvoker) }

    override fun getLayoutResId(): Int = R.layout.activity_tickets

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = FlutterFragmentBuilder.create<FlutterFragment>(applicationContext)
        // A new engine per screen, so the Flutter UI starts at this screen's route.
        TicketingChannels.setupChannels(builder.createEngine(), this)
        isActive = true
        // On recreation the fragment manager restores the Flutter fragment itself, so it is only
        // added on the first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.ticketsFlutterContainer, builder.getFragment()).commit()
        }
        ticketsViewModel.ticketsResult.observe(this) { resource ->
            when (resource.status) {
                // Flutter receives the rider's tickets as a JSON array. This is "[]" when the
                // response has no list, and null when the fetch failed.
                Status.SUCCESS -> contract.sendTicketActivated(json.writeValueAsString(resource.data?.ticketsList.orEmpty()))
                Status.ERROR -> contract.sendTicketActivated(null)
                else -> {}
            }
        }
        ticketsViewModel.addExistingTicketResult.observe(this) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    DialogHelper.showMessageDialog(this, resource.data?.ticketsDetails?.message, null)
                    // Only a "valid" code refreshes the ticket list; any other status just shows
                    // the server's message.
                    if (resource.data?.validationStatus == VALID) getTicketActivated()
                }
                Status.ERROR -> resource.error?.let { showFailure(it) }
                else -> {}
            }
        }
        val codeInput = findViewById<EditText>(R.id.ticketCodeInput)!!
        findViewById<View>(R.id.ticketCodeAdd)!!.setOnClickListener {
            ticketsViewModel.addExistingTicket(
                whoAmI, currentCityId, currentLocation,
                listOf(TicketDetails(codeInput.text.toString().trim(), MANUAL_TICKET_TYPE))
            )
        }
        // Opening with the add-existing extra shows the code entry straight away, through the same
        // path that Flutter's scan request takes.
        if (intent.getBooleanExtra(EXTRA_ADD_EXISTING, false)) onScanTicket()
    }

    override fun onDestroy() {
        // Channels are torn down before isActive drops and before the base activity's own teardown
        // runs.
        TicketingChannels.teardownChannels(this)
        isActive = false
        super.onDestroy()
    }

    override fun clearState() {
        purchaseViewModel.resetTicketPurchaseConfirm()
        purchaseViewModel.resetPurchaseComplete()
    }

    /**
     * Back finishes without clearState, unlike onCancel, so the purchase flags are left as they
     * are.
     */
    override fun onBackPress() = finish()

    override fun onCancel() {
        clearState()
        finish()
    }

    override fun onTitleChange(title: String) {
        setTitle(title)
    }

    override fun onLoading(loading: Boolean) {
        logger.debug("Ticketing UI loading: $loading")
    }

    override fun onError(showPopUp: Boolean, details: String?) {
        logger.warning("Ticketing UI error: $details")
        if (showPopUp) DialogHelper.showMessageDialog(this, details, null)
    }

    override fun onEvent(analyticsAttributes: Map<String, Any?>?) {
        logger.debug("Ticketing UI event: $analyticsAttributes")
    }

    override fun logDebug(message: String) {
        logger.debug(message)
    }

    /**
     * Null when no rider is known; otherwise the rider identity as Jackson JSON.
     */
    override fun getWhosAsking(): String? = whoAmI?.let { json.writeValueAsString(it) }

    override fun getAuthenticationDetails(): String? =
        whoAmI?.let { json.writeValueAsString(mapOf("whos_asking" to it, "city_id" to currentCityId)) }

    override fun getRiderId(): String? = whoAmI?.id?.toString()

    override fun getAppConfigurations() {
        // The configuration sent to Flutter holds only the current city id.
        contract.sendAppConfigurations(json.writeValueAsString(mapOf("city_id" to currentCityId)))
    }

    override fun onPaymentMethodsClicked() {
        ProfileUtils.openPaymentMethods(this, AccessFromScreenEnum.SideMenu, false, null)
    }

    override fun getDefaultPaymentMethod() {
        // Takes the first payment method flagged default in the cached account. A missing account,
        // method list or default sends null.
        val method = AccountDataManager.get().getData().value?.riderAccount?.paymentMethodDetails
            ?.firstOrNull { it.isDefault() == true }
        contract.sendDefaultPaymentMethod(method?.let { json.writeValueAsString(it) })
    }

    /** The tickets are charged to the rider's stored card, as in the remote tickets screen. */
    override fun onPurchaseMake(purchaseData: Map<String, Int>?, totalPrice: Double?, currency: String?) {
        logger.info("Purchasing tickets for $totalPrice $currency")
        purchaseViewModel.setPurchaseInProgress()
        purchaseViewModel.requestPurchase(
            whoAmI, currentCityId, currentLocation,
            NonceDetails(null, PaymentMethodType.VAULTED_CREDIT_CARD), null,
            purchaseData.orEmpty(), null, this,
            Observer<PurchaseTicketsResponse> { response ->
                purchaseViewModel.setPurchaseComplete()
                // Success returns the bought tickets as a JSON array ("[]" if none). Failure
                // returns false with the exception's message, which is not JSON.
                contract.sendPurchaseResult(true, json.writeValueAsString(response.tickets.orEmpty()))
            },
            Observer<Exception> { error -> contract.sendPurchaseResult(false, error.message) }
        )
    }

    /** No camera scanner here: the ticket's code is typed into the screen's entry instead. */
    override fun onScanTicket() {
        // Reveals the ticketsAddExisting view. The code entered there goes through the add
        // button's handler set in onCreate.
        findViewById<View>(R.id.ticketsAddExisting)!!.visibility = View.VISIBLE
    }

    override fun getTicketActivated() {
        // The answer reaches Flutter through the ticketsResult observer set up in onCreate, not as
        // a return value.
        ticketsViewModel.fetchTickets(whoAmI, currentCityId, currentLocation, whoAmI?.id?.toString())
    }

    override fun onConfirmActivated(ticketId: String?, ticketDuration: Long?) {
        logger.info("Ticket $ticketId activated for $ticketDuration")
        // After Flutter confirms an activation, the list is fetched again so Flutter gets the
        // ticket's new state.
        getTicketActivated()
    }

    override fun onRemoveTicketMessage(
        messageTitle: String?,
        messageBody: String?,
        leftButtonLabel: String?,
        rightButtonLabel: String?,
        ticketId: String?
    ) {
        // The API has no ticket removal, so the ticket stays.
        DialogHelper.showMessageDialog(this, messageBody, null)
        contract.sendRemoveTicketResult(ticketId, false)
    }

    override fun onTicketValidationFinishedMessage(
        messageTitle: String?,
        messageBody: String?,
        buttonLabel: String?,
        validationStatus: String?,
        activated: Boolean?
    ) {
        DialogHelper.showMessageDialog(this, messageBody, null)
        // Only an explicit true refreshes the list; false or null leaves it as it is.
        if (activated == true) getTicketActivated()
    }

    companion object {
        private val logger = ViaLogger.getLogger(TicketsActivity::class.java)
        private const val EXTRA_ADD_EXISTING = "via.rider.activities.tickets.TicketsActivity.EXTRA_ADD_EXISTING"
        /**
         * Compared with the validationStatus of an add-existing response.
         */
        private const val VALID = "valid"
        private const val MANUAL_TICKET_TYPE = "manual"

        /** The screen; with [addExisting], it opens with the entry for a ticket's code shown. */
        @JvmStatic
        fun createIntent(context: Context, addExisting: Boolean): Intent =
            Intent(context, TicketsActivity::class.java).putExtra(EXTRA_ADD_EXISTING, addExisting)
    }
}
