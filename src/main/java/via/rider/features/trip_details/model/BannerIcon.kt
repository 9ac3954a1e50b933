/*
 * Maps a case-insensitive name to an icon drawable; findByName returns null when no entry matches.
 */
package via.rider.features.trip_details.model

import androidx.annotation.DrawableRes
import warwick.uni.R

enum class BannerIcon(@DrawableRes val resource: Int) {
    INFO(R.drawable.ic_info);

    companion object {
        fun findByName(s: String) = entries.find { it.name.equals(s, ignoreCase = true) }
    }
}
