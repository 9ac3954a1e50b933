/*
 * Picks the icon for a ride-history payment event from its type and its post-ride, waived and
 * failed flags. When the event links to a proposal option, it blocks on the suspending lookup so
 * it can attach that option's logo URL, and returns both in an ImageResult.
 */
package via.rider.features.history

import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.runBlocking
import via.rider.features.accept_proposals.usecase.GetProposalOptionUseCase
import via.rider.features.history.list.domain.RideHistoryPaymentEntity
import via.rider.frontend.entity.history.PaymentEventType
import warwick.uni.R

@StabilityInferred(parameters = 0)
class GetHistoryEventLogoInfoUseCase(private val proposalOptionUseCase: GetProposalOptionUseCase) {
    @DrawableRes
    private fun resolveIconResourceId(paymentEvent: RideHistoryPaymentEntity?): Int {

        // A missing event gets the plain ride icon, the same one used for unlisted event types.
        if (paymentEvent == null) return R.drawable.ic_history_ride

        // Comparing with true makes a null flag count as false.
        val isPostRide = paymentEvent.isPostRide == true
        val isWaived = paymentEvent.isWaived == true

        return when (paymentEvent.paymentEventType) {
            PaymentEventType.RIDE_CANCEL -> {
                if (isPostRide) R.drawable.ic_history_recharge
                else R.drawable.ic_history_ride_cancelled
            }
            PaymentEventType.RIDE_NO_SHOW -> R.drawable.ic_history_no_show
            PaymentEventType.RIDE_PASSENGER_COUNT_CHANGE -> R.drawable.ic_history_plus_passengers
            PaymentEventType.REFUND -> R.drawable.ic_history_refund_credit
            PaymentEventType.RIDE -> {
                when {
                    isPostRide && isWaived -> R.drawable.ic_history_waived_ride
                    // Only an explicit false passes here, so a null or true isFailed falls through
                    // to the plain ride icon.
                    isPostRide && paymentEvent.isFailed == false -> R.drawable.ic_history_recharge
                    else -> R.drawable.ic_history_ride
                }
            }
            else -> R.drawable.ic_history_ride
        }
    }

    /**
     * Resolves the history icon for the payment event, adding the proposal option's
     * logo URL when the ride's proposal option is external.
     */
    fun getHistoryEventLogoInfo(paymentEvent: RideHistoryPaymentEntity?) : ImageResult {
        val defaultIconResourceId = resolveIconResourceId(paymentEvent)
        val proposalOptionsId = paymentEvent?.rideHistoryDetails?.proposalOptionsId

        // TextUtils.isEmpty is true for both a null and an empty id, so no lookup runs and the URL
        // stays null.
        if (TextUtils.isEmpty(proposalOptionsId)) return ImageResult(null, defaultIconResourceId)

        // runBlocking holds the calling thread until the suspending proposal lookup returns.
        return runBlocking {
            val proposalOption = proposalOptionUseCase(proposalOptionsId!!)

            // A null option or any type other than "external" keeps the URL null, while the chosen
            // drawable is returned in every case.
            if (proposalOption?.type == "external") return@runBlocking ImageResult(proposalOption.url, defaultIconResourceId)

            ImageResult(null, defaultIconResourceId)
        }
    }
}
