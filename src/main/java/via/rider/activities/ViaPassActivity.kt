/*
 * Builds the pass screen from the account data flow. Each emission retitles the screen, shows or
 * hides the details and auto-renew row depending on whether there is an active pass, fetches that
 * pass's details and rebuilds one button per purchase option. The details arrive later in show,
 * which also wires the auto-renew switch. Option buttons go through onOptionSelected, and both a
 * purchase and a renewal change call reloadAccount after success.
 */
package via.rider.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.asLiveData
import java.text.DateFormat
import java.util.Date
import via.rider.account.data_manager.AccountDataManager
import via.rider.frontend.entity.purchase.SubscriptionPurchaseOption
import via.rider.frontend.entity.rider.ActiveSubscription
import via.rider.frontend.request.GetExtendedSubscriptionDetailsRequest
import via.rider.frontend.request.MakePurchaseRequest
import via.rider.frontend.request.SetAutoRenewSubscriptionRequest
import via.rider.frontend.request.body.CpoSubscriptionReq
import via.rider.interfaces.SubscriptionOptionListener
import via.rider.repository.NewViaPassRepository
import via.rider.util.DialogHelper
import via.rider.util.MenuNameResolver
import warwick.uni.R

/**
 * The side menu's pass, under the name the account gives it (MenuNameResolver): the rider's
 * pass with its details (GetExtendedSubscriptionDetailsRequest) and auto-renewal, marked new the
 * first time it shows (NewViaPassRepository), and the passes on sale, bought with
 * MakePurchaseRequest (the backend charges the default payment method).
 */
class ViaPassActivity : RiderBaseActivity(), SubscriptionOptionListener {

    private lateinit var details: TextView
    private lateinit var newLabel: View
    private lateinit var autoRenew: CompoundButton

    override fun getLayoutResId(): Int = R.layout.activity_via_pass

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        details = findViewById<TextView>(R.id.viaPassDetails)!!
        newLabel = findViewById<View>(R.id.viaPassNew)!!
        autoRenew = findViewById<CompoundButton>(R.id.viaPassAutoRenew)!!
        val title = findViewById<TextView>(R.id.viaPassTitle)!!
        val options = findViewById<ViewGroup>(R.id.viaPassOptions)!!
        // Observed as LiveData tied to this activity, so updates stop when it is destroyed; an
        // emission with no account value is skipped and leaves the views as they were.
        AccountDataManager.get().getDataFlow().asLiveData().observe(this) { data ->
            val account = data.value ?: return@observe
            title.text = MenuNameResolver.resolveMenuName(account)
            val pass = account.riderAccount?.activeSubscription
            details.visibility = if (pass == null) View.GONE else View.VISIBLE
            autoRenew.visibility = details.visibility
            // Every emission that carries a pass id sends a new details request; with no pass
            // nothing is fetched and the hidden views keep their old text.
            pass?.id?.let { loadDetails(it) }
            // Cleared first so that a repeated emission replaces the buttons instead of appending
            // a second set; a null option list leaves the container empty.
            options.removeAllViews()
            account.buySubscriptionInfo?.purchaseOptions.orEmpty().forEachIndexed { index, option ->
                options.addView(Button(this).apply {
                    text = option.optionBody
                    // The last argument is true when the account had no active pass at the moment
                    // these buttons were built.
                    setOnClickListener { onOptionSelected(option, index, pass == null) }
                })
            }
        }
    }

    private fun loadDetails(passId: Long) {
        GetExtendedSubscriptionDetailsRequest(
            CpoSubscriptionReq(whoAmI, currentCityId, currentLocation, passId.toString()),
            { response -> response.subscription?.let { show(it) } }, { showFailure(it) },
        ).send()
    }

    private fun show(pass: ActiveSubscription) {
        // The expiration timestamp is in seconds and is scaled to milliseconds for Date, so 1000
        // becomes 1,000,000 ms; with no timestamp the date part is an empty string.
        val validUntil = pass.expirationTs?.let { DateFormat.getDateInstance().format(Date(it * 1000)) }.orEmpty()
        details.text = getString(R.string.via_pass_details, pass.title, validUntil)
        if (pass.id != null && NewViaPassRepository(this).consumeIsNew(pass.id)) newLabel.visibility = View.VISIBLE
        // The listener is removed before isChecked is set so that showing the stored state does
        // not send a SetAutoRenewSubscriptionRequest; a null isAutoRenew counts as off.
        autoRenew.setOnCheckedChangeListener(null)
        autoRenew.isChecked = pass.isAutoRenew() == true
        autoRenew.setOnCheckedChangeListener { _, checked ->
            SetAutoRenewSubscriptionRequest(whoAmI, checked, currentCityId, currentLocation, { reloadAccount() }, { showFailure(it) }).send()
        }
    }

    override fun onOptionSelected(option: SubscriptionPurchaseOption, optionIndex: Int?, isFirstTimeSubscription: Boolean) {
        // The option id is converted with toInt, and a null id stays null; on failure showFailure
        // runs and nothing is reloaded.
        MakePurchaseRequest(
            whoAmI, currentCityId, option.id?.toInt(), true, currentLocation, null,
            { response ->
                DialogHelper.showMessageDialog(this, response.message, null)
                reloadAccount()
            },
            { showFailure(it) },
        ).send()
    }
}
