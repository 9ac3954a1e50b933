package via.rider.features.proposal.model

/**
 * Enumeration of visual indicators that can be displayed on proposal travel legs.
 * Each label represents a specific condition or attribute of a leg.
 *
 * @property orderIndex Position of the label in the order of labels
 */
@Suppress("MagicNumber")
enum class LegLabel(val orderIndex: Int) {
    /** Indicates a short transfer window between legs */
    SHORT_CONNECTION(0),

    /** Indicates the leg corresponds to a high-demand service */
    HIGH_DEMAND(1);

    /**
     * orderIndex sets the label order and is kept apart from the enum ordinal.
     */
    companion object {
        /**
         * Resolves a [LegLabel] by its string name, case-insensitively.
         * @return The matching label, or null if no match is found.
         */
        fun fromName(label: String): LegLabel? = entries.firstOrNull {
            // For example "short_connection" resolves to SHORT_CONNECTION. An unknown name returns
            // null instead of throwing as valueOf would.
            it.name.equals(label, ignoreCase = true)
        }
    }
}
