/*
 * Analytics event recorded when a ride review is submitted, sent to Mixpanel and Braze under
 * operational consent. The init block turns the review into string parameters. It sends counts and
 * flags rather than raw content, so the comment and the tip amount only report whether they are
 * present.
 */
package via.rider.features.feedback.analytics

import android.text.TextUtils
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.frontend.entity.ride.FeedbackLabel
import via.rider.model.RideFeedbackParcel
import via.sdk.consentmanager.ConsentType

internal class RideReviewSubmittedEvent(
    parcel: RideFeedbackParcel,
    rate: Int?,
    labels: List<FeedbackLabel>?,
    comment: String?,
    selectedTipText: String?,
    isOptedOut: Boolean?,
    tipAmount: String?,
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.OPERATIONAL),
    targetProviders =
        setOf(
            AnalyticsProviderType.Mixpanel,
            AnalyticsProviderType.Braze,
        ),
) {
    init {
        addParameter("ride_id", parcel.rideId.toString())
        // A null rate is not left out: it is sent as the string "null".
        addParameter("ride_rating", rate.toString())
        // Null labels count as zero chosen.
        addParameter("num_of_labels_chosen", (labels?.size ?: 0).toString())
        addParameter("written_review", if (TextUtils.isEmpty(comment)) "False" else "True")
        selectedTipText?.let { addParameter("selected_tip_value", it) }
        // Left out when isOptedOut is null; true gives "Yes" and false gives "No".
        isOptedOut?.let { addParameter("opt_out_tip", if (isOptedOut) "Yes" else "No") }
        addParameter("tip_added", if (TextUtils.isEmpty(tipAmount)) "False" else "True")
    }

    override fun getName(): String = "ride_review_submitted"
}
