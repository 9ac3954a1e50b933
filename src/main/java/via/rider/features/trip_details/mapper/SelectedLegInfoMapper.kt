package via.rider.features.trip_details.mapper

import android.content.Context
import android.text.format.DateFormat
import java.util.Date
import java.util.TimeZone
import via.rider.frontend.entity.directions.DirectionsLeg
import via.rider.frontend.entity.directions.LegTime
import via.rider.frontend.entity.directions.LiveVehicleData
import via.rider.model.multileg.SelectedLegInfo
import warwick.uni.R

/**
 * What the trip screen shows for the leg the rider selected: the leg's title, its pickup and
 * dropoff times as the subtitle, and when a live vehicle serves it, when that vehicle last
 * reported. No leg gives no info.
 */
object SelectedLegInfoMapper {

    @JvmStatic
    fun map(context: Context, leg: DirectionsLeg?, liveVehicleData: LiveVehicleData?): SelectedLegInfo? {
        if (leg == null) return null
        val times = listOfNotNull(formatTime(context, leg.pickupTime), formatTime(context, leg.dropoffTime))
        val liveVehicleText = liveVehicleData?.timestamp?.let { seconds ->
            context.getString(R.string.selected_leg_live_vehicle_updated, formatTime(context, seconds, null))
        }
        return SelectedLegInfo(
            leg = leg,
            title = leg.title,
            subtitle = times.takeIf { it.isNotEmpty() }?.joinToString(" - "),
            liveVehicleText = liveVehicleText,
        )
    }

    private fun formatTime(context: Context, legTime: LegTime?): String? {
        val seconds = legTime?.unixTime ?: return null
        return formatTime(context, seconds, legTime.timezone)
    }

    /** Epoch seconds in the rider's time format, in [timezone] when the leg gives one. */
    private fun formatTime(context: Context, epochSeconds: Long, timezone: String?): String {
        val format = DateFormat.getTimeFormat(context)
        timezone?.let { format.timeZone = TimeZone.getTimeZone(it) }
        return format.format(Date(epochSeconds * 1000L))
    }
}
