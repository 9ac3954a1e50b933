/*
 * Helpers that format a constraint's end date for display and decide whether a service list has
 * ride capping worth showing.
 */
package via.rider.features.ride_capping.model

import android.text.format.DateFormat
import via.rider.frontend.entity.rider.RiderConstraint
import java.text.SimpleDateFormat
import java.util.Locale

fun RiderConstraint?.parsedEndDate(): String? {
    this?.end?.let {
        val bestPattern =
            DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM")
        // The locale's day/month order is kept and a two-digit year is appended.
        val pattern = (bestPattern ?: "dd/MM") + "/yy"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(it)
    }
    return null
}

fun List<RideCappingServiceModel>?.hasCappingToShow(): Boolean {
    val shouldNotDisplayRideCapping =
        isNullOrEmpty() || (size <= 1 && !get(0).hasDateAndRides)
    return !shouldNotDisplayRideCapping
}
