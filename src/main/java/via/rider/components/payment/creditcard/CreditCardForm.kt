package via.rider.components.payment.creditcard

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.util.Consumer
import java.util.Locale
import via.rider.account.model.CardExpiryDate
import via.rider.account.model.CreditCardNumber
import via.rider.account.model.TrimmedCardInput
import via.rider.features.payments.providers.PaymentCardScanner
import warwick.uni.R

/**
 * The add-payment screen's card form, shown where the payment client requires card input:
 * the card's number, expiry date (MM/YY), security code and postal code. Save checks the number,
 * the expiry date and the postal code and marks each one refused; a card that passes is handed on.
 * Where Google Pay's card recognition is available, Scan card fills the number and expiry date
 * from the camera; without it the card is typed.
 */
class CreditCardForm(private val activity: Activity, private val form: View) {
    private val number: EditText = form.findViewById<EditText>(R.id.cardFormNumber)!!
    private val expiry: EditText = form.findViewById<EditText>(R.id.cardFormExpiry)!!
    private val cvv: EditText = form.findViewById<EditText>(R.id.cardFormCvv)!!
    private val postalCode: EditText = form.findViewById<EditText>(R.id.cardFormPostalCode)!!
    private val scan: View = form.findViewById<View>(R.id.cardFormScan)!!
    private val scanner = PaymentCardScanner()
    private var onCard: Consumer<CreditCardInputCallback>? = null

    init {
        form.findViewById<View>(R.id.cardFormSave)!!.setOnClickListener { save() }
    }

    fun show(onCard: Consumer<CreditCardInputCallback>) {
        this.onCard = onCard
        form.visibility = View.VISIBLE
        scanner.scanCard(scanner.createPaymentsClient(activity)) { intent ->
            scan.visibility = if (intent == null) View.GONE else View.VISIBLE
            scan.setOnClickListener { intent?.let { scanner.launchScanner(activity, it) } }
        }
    }

    /** The scanner's result (the screen's result under [SCAN_REQUEST_CODE]): its number and expiry date. */
    fun onScanResult(data: Intent?) {
        val card = scanner.parseScanResult(data) as? PaymentCardScanner.CardScanResult.Success ?: return
        number.setText(card.cardNumber)
        if (card.expiryMonth != null && card.expiryYear != null) {
            expiry.setText(String.format(Locale.US, "%02d/%02d", card.expiryMonth, card.expiryYear % 100))
        }
    }

    private fun save() {
        val card = TypedCard(
            CreditCardNumber(number.text.toString()), CardExpiryDate(expiry.text.toString()),
            cvv.text.toString(), TrimmedCardInput(postalCode.text.toString()),
        )
        val checks = listOf(number to card.cardNumber, expiry to card.expiryDate, postalCode to card.postalCode)
        val valid = checks.map { (field, input) -> input.isValid.also { field.error = if (it) null else activity.getString(R.string.card_form_invalid) } }
        if (valid.all { it }) {
            form.visibility = View.GONE
            onCard?.accept(card)
        }
    }

    private class TypedCard(
        override val cardNumber: CreditCardNumber,
        override val expiryDate: CardExpiryDate,
        override val cvv: CharSequence,
        val postalCode: TrimmedCardInput,
    ) : CreditCardInputCallback {
        override val zipCode: CharSequence
            get() = postalCode.toString()
    }

    companion object {
        /** The request code under which PaymentCardScanner.launchScanner gets its result. */
        const val SCAN_REQUEST_CODE = 1002
    }
}
