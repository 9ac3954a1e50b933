package via.rider.activities.tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import java.io.Serializable
import via.rider.activities.BaseWebViewActivity
import via.rider.analytics.AnalyticsTracker
import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.analytics.logs.tickets.PurchaseTicketDialogClickAnalyticsEvent
import via.rider.features.city.CityManagerProvider
import via.rider.frontend.entity.payment.NonceDetails
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.response.tickets.PurchaseTicketsResponse
import via.rider.infra.logging.ViaLogger
import via.rider.repository.repository.RepositoriesContainer
import via.rider.util.ClientUtil
import via.rider.util.DialogHelper
import warwick.uni.R

/**
 * The remote ticketing screen: the tenant's ticket shop page in a web view. When the rider
 * confirms a purchase there, the confirmation goes through [TicketPurchaseViewModel] and the
 * tickets are bought with the purchase API.
 */
class RemoteTicketsActivity : BaseWebViewActivity() {

    /**
     * What the caller hands over: the page, the domains allowed to run JavaScript, and the ride
     * context that the purchase and its analytics carry.
     */
    data class Args(
        val title: String?,
        val url: String?,
        val domainsJavaScriptAllowed: List<String>?,
        val scheduledForNow: Boolean,
        val accessFromScreen: AccessFromScreenEnum,
        val requestId: String?,
        val proposalId: String?,
        val proposalUUID: String?
    ) : Serializable

    val viewModel: TicketPurchaseViewModel by viewModels()

    private val args: Args by lazy {
        @Suppress("DEPRECATION")
        intent.getSerializableExtra(EXTRA_ARGS) as Args
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadPage()
        lifecycleScope.launch {
            collectTicketPurchaseConfirm(this@RemoteTicketsActivity)
        }
        // A completed purchase is confirmed once, with the snack bar.
        lifecycleScope.launch {
            viewModel.purchaseCompleteFlow.filter { it }.collect {
                TicketPurchasedSnackBar.make(findViewById<View>(android.R.id.content)!!, R.string.tickets_purchased).show()
                viewModel.resetPurchaseComplete()
            }
        }
    }

    /** The page confirms a purchase through [PurchaseInterface], named [JAVASCRIPT_INTERFACE] in its scripts. */
    override fun configureWebView(view: WebView) {
        super.configureWebView(view)
        view.addJavascriptInterface(PurchaseInterface(viewModel), JAVASCRIPT_INTERFACE)
    }

    /**
     * What the ticket page calls: the tickets chosen (JSON, ticket product to count) and their
     * amount, handed to [TicketPurchaseViewModel.confirmTicketPurchase].
     */
    class PurchaseInterface(private val viewModel: TicketPurchaseViewModel) {
        @JavascriptInterface
        fun confirmTicketPurchase(ticketsJson: String, amount: Double) {
            val tickets: Map<String, Int> = Gson().fromJson(ticketsJson, object : TypeToken<Map<String, Int>>() {}.type)
            viewModel.confirmTicketPurchase(tickets, amount)
        }
    }

    /**
     * Logs the rider's answer in the purchase dialog with this screen's ride context.
     */
    fun updatePurchaseDialogAnalyticsEvent(action: PurchaseTicketDialogClickAnalyticsEvent.Action) {
        AnalyticsTracker.track(
            PurchaseTicketDialogClickAnalyticsEvent(
                source = args.accessFromScreen,
                requestId = args.requestId.toString(),
                proposalId = args.proposalId.toString(),
                action = action,
                scheduledForNow = args.scheduledForNow
            )
        )
    }

    suspend fun confirmPurchase(tickets: Map<String, Int>, nonceDetails: NonceDetails) {
        confirmPurchase(this, tickets, nonceDetails)
    }

    /**
     * The purchase is charged to the rider's stored card, so no nonce is sent; the amount is only
     * logged.
     */
    fun getNonceDetails(amount: Double): NonceDetails {
        logger.debug("Purchasing tickets for amount $amount with the stored card")
        return NonceDetails(null, PaymentMethodType.VAULTED_CREDIT_CARD)
    }

    /**
     * Sends the purchase; a non-null token takes precedence over the nonce details. The result
     * marks the purchase complete, or shows the backend's error.
     */
    fun purchaseTickets(tickets: Map<String, Int>, nonceDetails: NonceDetails?, token: String?) {
        viewModel.requestPurchase(
            RepositoriesContainer.getInstance().accountRepository.credentials.orElse(null),
            CityManagerProvider.get().cityId,
            ClientUtil.getClientDetails(this),
            nonceDetails,
            token,
            tickets,
            args.proposalUUID,
            this,
            Observer<PurchaseTicketsResponse> {
                logger.info("Tickets purchased")
                viewModel.setPurchaseComplete()
            },
            Observer<Exception> { error ->
                logger.warning("Ticket purchase failed", error)
                DialogHelper.showMessageDialog(this, error.message, null)
            }
        )
    }

    companion object {
        @JvmField
        val logger: ViaLogger = ViaLogger.getLogger(RemoteTicketsActivity::class.java)

        private const val EXTRA_ARGS = "via.rider.activities.tickets.RemoteTicketsActivity.EXTRA_ARGS"
        const val JAVASCRIPT_INTERFACE = "ViaTickets"

        @JvmStatic
        fun createIntent(context: Context, args: Args): Intent =
            Intent(context, RemoteTicketsActivity::class.java)
                .putExtra(EXTRA_ARGS, args)
                .putExtra(EXTRA_URL_TO_LOAD, args.url)
                .putExtra(EXTRA_ACTIVITY_TITLE, args.title)
                .putStringArrayListExtra(
                    EXTRA_JAVASCRIPT_ALLOWED_DOMAINS,
                    ArrayList(args.domainsJavaScriptAllowed.orEmpty())
                )
    }
}
