package via.rider.activities

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import dagger.hilt.EntryPoints
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.payments.di.PaymentsActivityEntryPoint
import via.rider.features.payments.providers.PaymentClientResolver
import via.rider.frontend.entity.purchase.CreditPurchaseOption
import via.rider.frontend.entity.purchase.PaymentAction
import via.rider.frontend.request.MakePurchaseRequest
import via.rider.frontend.request.SetAutoRefillRequest
import via.rider.infra.frontend.error.APIError
import via.rider.model.payments.PaymentRequest
import via.rider.repository.RideCreditRepository
import via.rider.util.DialogHelper
import warwick.uni.R

/**
 * The side menu's ride credit: the rider's balance, the amounts of credit on sale and
 * auto-refill. A purchase is paid through ConfirmPaymentUseCase with the ride-credit payment
 * clients (Braintree's browser switch comes back to this screen) and sent with
 * MakePurchaseRequest; the option stays in RideCreditRepository while the purchase runs, and the
 * account, which holds the balance, is loaded again.
 */
class RideCreditActivity : RiderBaseActivity() {

    private lateinit var payments: PaymentsActivityEntryPoint
    private lateinit var paymentClientResolver: PaymentClientResolver

    override fun getLayoutResId(): Int = R.layout.activity_ride_credit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The payment clients register for activity results, which they can only do before the screen starts.
        payments = EntryPoints.get(this, PaymentsActivityEntryPoint::class.java)
        paymentClientResolver = payments.rideCreditPaymentClientResolver()
        val balanceView = findViewById<TextView>(R.id.rideCreditBalance)!!
        val options = findViewById<ViewGroup>(R.id.rideCreditOptions)!!
        val autoRefill = findViewById<CompoundButton>(R.id.rideCreditAutoRefill)!!
        AccountDataManager.get().getDataFlow().asLiveData().observe(this) { data ->
            val balance = data.value?.riderAccount?.accountBalance
            balanceView.text = getString(
                R.string.ride_credit_balance,
                String.format(Locale.US, "%.2f", balance?.balanceRideCredit ?: 0.0),
                balance?.currency.orEmpty(),
            )
            autoRefill.setOnCheckedChangeListener(null)
            autoRefill.isChecked = balance?.isAutoRefill() == true
            autoRefill.setOnCheckedChangeListener { _, checked -> setAutoRefill(checked) }
            options.removeAllViews()
            balance?.purchaseOptions.orEmpty().forEach { option ->
                options.addView(Button(this).apply {
                    text = option.optionBody
                    setOnClickListener { buy(option) }
                })
            }
        }
    }

    private fun buy(option: CreditPurchaseOption) {
        val repository = RideCreditRepository.getInstance(this)
        repository.savePurchaseOption(option)
        lifecycleScope.launch {
            try {
                val nonce = payments.confirmPaymentUseCase().execute(
                    this@RideCreditActivity, paymentClientResolver,
                    PaymentRequest(option.amountToPayInCents ?: 0L), PaymentAction.PURCHASE_CREDIT, option.id?.toString(),
                )
                val response = suspendCancellableCoroutine { continuation ->
                    MakePurchaseRequest(
                        whoAmI, currentCityId, option.id?.toInt(), null, currentLocation, nonce,
                        { continuation.resume(it) }, { continuation.resumeWithException(it) },
                    ).send()
                }
                DialogHelper.showMessageDialog(this@RideCreditActivity, response.message, null)
                AccountDataManager.get().getAccount()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                showFailure(e)
            } finally {
                repository.clearPurchaseOption()
            }
        }
    }

    private fun setAutoRefill(autoRefill: Boolean) {
        SetAutoRefillRequest(
            whoAmI, currentCityId, autoRefill, currentLocation, null,
            { reloadAccount() }, { showFailure(it) },
        ).send()
    }
}

/** The failure in the screen's error dialog: the backend's message, else the generic one. */
internal fun RiderActivity.showFailure(error: Throwable) {
    showApiErrorDialog(error as? APIError ?: APIError(error.message, error), null)
}

/** Loads the account again; the screens that show its payment data follow it. */
internal fun RiderActivity.reloadAccount() {
    lifecycleScope.launch { AccountDataManager.get().getAccount() }
}
