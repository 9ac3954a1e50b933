/*
 * Holds two optional lists of PlusOneType, one for passengers and one for items, and joins them
 * once at construction into one list with the passengers first. isEmpty looks only at the
 * passenger list. equals and hashCode compare both source lists and skip the joined copy.
 */
package via.rider.frontend.entity.rider

class PlusOneTypesWrapper(
    val plusOneTypesPassengers: List<PlusOneType>? = null,
    val plusOneTypesItems: List<PlusOneType>? = null
) {
    /**
     * This is built once from a new ArrayList, so changes made later to the source lists do not
     * show here.
     */
    val allPlusOneTypes: List<PlusOneType> = mergeTypes()

    private fun mergeTypes(): List<PlusOneType> {
        // Example: passengers [A, B] and items [C] give [A, B, C], and two null lists give an
        // empty list.
        val mergedList = if (plusOneTypesPassengers.isNullOrEmpty()) {
            ArrayList<PlusOneType>()
        } else {
            ArrayList<PlusOneType>(plusOneTypesPassengers)
        }
        if (!plusOneTypesItems.isNullOrEmpty()) {
            mergedList.addAll(plusOneTypesItems)
        }
        return mergedList
    }

    // Only the passenger types are taken into account.
    fun isEmpty(): Boolean {
        return plusOneTypesPassengers.isNullOrEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlusOneTypesWrapper

        if (plusOneTypesPassengers != other.plusOneTypesPassengers) return false
        if (plusOneTypesItems != other.plusOneTypesItems) return false

        return true
    }

    override fun hashCode(): Int {
        var result = plusOneTypesPassengers?.hashCode() ?: 0
        result = 31 * result + (plusOneTypesItems?.hashCode() ?: 0)
        return result
    }
}
