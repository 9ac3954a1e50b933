/*
 * Builds the back_from_background analytics event from a trip notification UI model, and requires
 * operational consent. At construction, the init block copies each available field of the model
 * into the inherited parameters map. Each field that is null is skipped, so the event carries only
 * keys that have values.
 */
package via.rider.features.live_activity.analytics

import androidx.compose.runtime.internal.StabilityInferred
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.live_activity.ui.TripDetailsNotificationUIModel
import via.sdk.consentmanager.ConsentType

@StabilityInferred(parameters = 0)
class BackFromBackgroundAnalyticsEvent(tripDetailsNotificationUIModel: TripDetailsNotificationUIModel):
    BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)){

    override fun getName(): String = "back_from_background"

    init {
        parameters.putAll(
            object : HashMap<String, String>() {
                init {
                    tripDetailsNotificationUIModel.riderId?.let {
                        put("rider_id", it)
                    }
                    tripDetailsNotificationUIModel.visualId?.let {
                        put("ride_id", it)
                    }
                    tripDetailsNotificationUIModel.pushNotificationRideStatus?.let {
                        put("ride_status", it.name)
                    }
                    tripDetailsNotificationUIModel.driverDetailsUiModel?.driverName?.let {
                        put("driver_name", it)
                    }
                    tripDetailsNotificationUIModel.etaTs?.let {
                        put("eta", it.toDouble().toString())
                    }
                    // Title, eta and text are joined with single spaces. full_message is added
                    // only if the result is not blank: three empty strings join to two spaces,
                    // which is blank and so skipped.
                    listOf(
                        tripDetailsNotificationUIModel.title,
                        tripDetailsNotificationUIModel.eta,
                        tripDetailsNotificationUIModel.text
                    )
                        .joinToString(" ")
                        .takeIf { it.isNotBlank() }
                        ?.let {
                            put("full_message", it)
                        }
                }
            }
        )
    }

}
