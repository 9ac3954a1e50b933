/*
 * Holds the data for a trip-details action button; buttonLabel adds the price to the text only
 * when a price exists.
 */
package via.rider.features.trip_details.model

data class TripDetailsButtonUIModel(
    val buttonText: String?,
    val secondaryText: String?,
    val type: String?,
    val packageName: String?,
    val url: String?,
    private val canCancelTheWholeTrip: Boolean,
    val proposalType: String?,
    val price: String?,
    val buttonDisclaimerText: String?
) {
    /**
     * Example: buttonText "Book" and price "12" give "Book | 12"; a null or empty price gives just
     * "Book".
     */
    val buttonLabel
        get() = if (price.isNullOrEmpty()) buttonText.orEmpty() else "$buttonText | $price"
}
