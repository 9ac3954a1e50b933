/*
 * Carries a banner's text plus an optional icon name, which defaults to null.
 */
package via.rider.features.trip_details.model

data class BannerUIModel(
    val text: String,
    val icon: String? = null
)
