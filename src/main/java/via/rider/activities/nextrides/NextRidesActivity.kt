package via.rider.activities.nextrides

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import via.rider.activities.RiderBaseActivity
import via.rider.features.upcomingrides.data.network.model.RideJourney
import via.rider.features.upcomingrides.getDestinationAddress
import via.rider.features.upcomingrides.usecase.GetUpcomingRideUseCase
import warwick.uni.R

/**
 * The side menu's next rides (J21): the rider's journeys still before their pickup, as the rides
 * API lists them, each with where it goes and when it picks the rider up.
 */
class NextRidesActivity : RiderBaseActivity() {

    private lateinit var getUpcomingRideUseCase: GetUpcomingRideUseCase

    init {
        addOnContextAvailableListener { (generatedComponent() as NextRidesActivityInjector).injectNextRidesActivity(this) }
    }

    override fun getLayoutResId(): Int = R.layout.activity_next_rides

    override fun getToolbarResId(): Int = R.id.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = findViewById<LinearLayout>(R.id.next_rides_list)!!
        val message = findViewById<TextView>(R.id.next_rides_message)!!
        lifecycleScope.launch {
            getUpcomingRideUseCase()
                .onSuccess { journeys ->
                    journeys.forEach { list.addView(TextView(this@NextRidesActivity).apply { text = describe(it) }) }
                    if (journeys.isEmpty()) message.setText(R.string.next_rides_empty)
                    message.visibility = if (journeys.isEmpty()) View.VISIBLE else View.GONE
                }
                .onFailure {
                    message.setText(R.string.error_server)
                    message.visibility = View.VISIBLE
                }
        }
    }

    /** Where the journey goes and when its first Via leg picks the rider up. */
    private fun describe(journey: RideJourney): String {
        val address = getDestinationAddress(journey)
        val pickup = journey.legs?.firstNotNullOfOrNull { it.viaRideData }?.pickup?.requestedTime
        return when {
            address != null && pickup != null -> getString(
                R.string.upcomingRideBannerAccessibilityLabelWithAddressAndPickupTIme, address,
                DateUtils.formatDateTime(this, pickup.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME),
            )
            address != null -> getString(R.string.your_trip_to, address)
            else -> getString(R.string.upcomingRideBannerTitleWithoutAddress)
        }
    }

    companion object {
        @JvmStatic
        fun injectGetUpcomingRideUseCase(activity: NextRidesActivity, useCase: GetUpcomingRideUseCase) {
            activity.getUpcomingRideUseCase = useCase
        }
    }
}
