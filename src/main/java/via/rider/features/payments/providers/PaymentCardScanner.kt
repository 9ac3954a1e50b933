package via.rider.features.payments.providers

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.google.android.gms.wallet.CreditCardExpirationDate
import com.google.android.gms.wallet.PaymentCardRecognitionIntentRequest
import com.google.android.gms.wallet.PaymentCardRecognitionResult
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import via.rider.infra.logging.ViaLogger

/**
 * Payment card scanner that scans credit cards using Google Pay Payment Card Recognition.
 */
class PaymentCardScanner {
    private val logger = ViaLogger.getLogger(PaymentCardScanner::class.java)

    companion object {}

    /**
     * Result wrapper for scan operations
     */
    sealed class CardScanResult {
        data class Success(
            val cardNumber: String,
            val expiryMonth: Int?,
            val expiryYear: Int?,
        ) : CardScanResult()

        data class Failed(
            val error: String,
        ) : CardScanResult()
    }

    /**
     * Creates a PaymentsClient for payment card recognition.
     *
     * @param activity The activity context
     * @return PaymentsClient instance using the production environment
     */
    fun createPaymentsClient(activity: Activity): com.google.android.gms.wallet.PaymentsClient {
        // The production environment is always used, so card recognition runs against live Google
        // Pay.
        val walletOptions =
            Wallet.WalletOptions
                .Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build()

        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    /**
     * Requests the payment card recognition intent.
     *
     * @param paymentsClient The payments client
     * @param onCardDetected Callback receiving the recognition pending intent, or null if unavailable
     */
    fun scanCard(
        paymentsClient: PaymentsClient,
        onCardDetected: (PendingIntent?) -> Unit,
    ) {
        val request = PaymentCardRecognitionIntentRequest.getDefaultInstance()
        val getIntentTask = paymentsClient.getPaymentCardRecognitionIntent(request)

        getIntentTask
            .addOnSuccessListener { response ->
                logger.debug("Google Pay Card Recognition is available")
                // The pending intent is passed on as is; the caller launches it with
                // launchScanner().
                onCardDetected(response.paymentCardRecognitionPendingIntent)
            }.addOnFailureListener { e ->
                logger.debug("Payment card OCR not available: ${e.message}")
                // Failure is reported as null rather than thrown, so callers can treat scanning as
                // unavailable.
                onCardDetected(null)
            }
    }

    /**
     * Launches the payment card scanner UI.
     *
     * @param activity The activity to launch from
     * @param pendingIntent The pending intent from scanCard()
     */
    fun launchScanner(
        activity: Activity,
        pendingIntent: PendingIntent,
    ) {
        try {
            // The result arrives in onActivityResult under request code 1002, which the receiving
            // activity must match.
            ActivityCompat.startIntentSenderForResult(
                activity,
                pendingIntent.intentSender,
                1002, // request code for the card scan result
                null,
                0,
                0,
                0,
                null,
            )
        } catch (e: Exception) {
            // A launch failure is only logged, so no scan result is delivered.
            logger.error("Failed to start payment card recognition: ${e.message}")
        }
    }

    /**
     * Parses the result from card scanning activity.
     *
     * @param data The Intent data from onActivityResult
     * @return CardScanResult with scanned card details
     */
    fun parseScanResult(data: Intent?): CardScanResult =
        try {
            // Null data, as when no result intent was returned, gives Failed instead of an
            // exception.
            if (data != null) {
                val scannedResult: PaymentCardRecognitionResult? =
                    PaymentCardRecognitionResult.getFromIntent(data)

                if (scannedResult != null) {
                    val creditCardExpirationDate: CreditCardExpirationDate? = scannedResult.creditCardExpirationDate
                    val cardNumber: String = scannedResult.pan

                    // The month and year are null when the scan found no expiration date.
                    CardScanResult.Success(
                        cardNumber = cardNumber,
                        expiryMonth = creditCardExpirationDate?.month,
                        expiryYear = creditCardExpirationDate?.year,
                    )
                } else {
                    CardScanResult.Failed("No card data found")
                }
            } else {
                CardScanResult.Failed("No data received")
            }
        } catch (e: Exception) {
            // Any exception while reading the intent becomes Failed with its message and is never
            // rethrown.
            logger.debug("Failed to parse card scan result: ${e.message}")
            CardScanResult.Failed("Failed to process scan result: ${e.message}")
        }
}
