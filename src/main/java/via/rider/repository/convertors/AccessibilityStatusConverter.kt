/*
 * A Room type converter pair that stores StationAccessibilityStatus as its enum name and reads it
 * back.
 */
package via.rider.repository.convertors

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.TypeConverter
import via.rider.frontend.entity.location.poi.StationAccessibilityStatus

@StabilityInferred(parameters = 1)
class AccessibilityStatusConverter {

    @TypeConverter
    fun toAccessibilityStatus(stationStatus: String?): StationAccessibilityStatus {
        if (stationStatus == null) return StationAccessibilityStatus.UNKNOWN
        // Matching ignores case, and null or unmatched strings map to UNKNOWN instead of throwing
        // as valueOf would.
        for (status in StationAccessibilityStatus.values()) {
            if (stationStatus.equals(status.name, ignoreCase = true)) {
                return status
            }
        }
        return StationAccessibilityStatus.UNKNOWN
    }

    @TypeConverter
    fun toString(stationStatus: StationAccessibilityStatus?): String {
        // Null is written as "UNKNOWN", so it reads back as the UNKNOWN constant.
        return stationStatus?.name ?: "UNKNOWN"
    }

}
