package via.rider.features.passengers_and_luggage.analytics

/**
 * The passengers and luggage of a ride before ("orig") and after ("new") an edit, as the strings
 * the analytics events report: rider counts, extra items and the plus-one types.
 */
data class PassengersAndLuggageAnalyticsData(
    val origRiders: String? = null,
    val newRiders: String? = null,
    val origExtraItems: String? = null,
    val newExtraItems: String? = null,
    val origPlusOneTypes: String? = null,
    val newPlusOneTypes: String? = null,
) {
    /**
     * The plus-one types in force: the new ones, else the original ones, else "N/A".
     */
    fun getPlusOneTypes(): String = newPlusOneTypes ?: origPlusOneTypes ?: "N/A"
}
