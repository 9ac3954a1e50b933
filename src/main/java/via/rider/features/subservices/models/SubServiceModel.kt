/*
 * Holds display data for one sub-service and is Serializable. Its icon details prefer the logo
 * over the icon and mark logos as large.
 */
package via.rider.features.subservices.models

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 1)
data class SubServiceModel(
    val id: String,
    val title: String,
    val description: String = "",
    private val iconUrl: String? = null,
    private val logoUrl: String?,
) : Serializable {

    /**
     * With both URLs set, the logo wins and isLargeIcon is true. With neither set, iconUri is null
     * and isLargeIcon is false.
     */
    fun getSubServiceIconDetails(): SubServiceIconDetails {
        return SubServiceIconDetails(
            iconUri = (logoUrl ?: iconUrl)?.let { Uri.parse(it) },
            isLargeIcon = logoUrl != null
        )
    }
}
