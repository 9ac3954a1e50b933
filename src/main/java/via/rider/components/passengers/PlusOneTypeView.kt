package via.rider.components.passengers

import android.content.Context
import android.util.AttributeSet
import via.rider.managers.ConcessionPlusOneResponseManager

/**
 * The replacement [PlusOneTypeView] for [PassengerCountView] to save the count to manager
 */
class PlusOneTypeView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    PassengerCountView(context, attrs, defStyleAttr) {

    /**
     * Does nothing, not even the base count update, while the manager has no master wrapper.
     * Otherwise the local entry's count is first copied into the master entry with the same id.
     */
    override fun updatePassengerCount(currentPassengersCount: Int, notifyPassengersCount: Boolean) {
        ConcessionPlusOneResponseManager.getInstance().masterPlusOneTypesWrapper?.let { allPlusOneTypesWrapper ->
            allPlusOneTypesWrapper.allPlusOneTypes.firstOrNull { plusOne -> plusOne.id == plusOneType.id }
                ?.also {
                    // Update master list
                    it.currentPassengersCount = plusOneType.currentPassengersCount
                    // Also update local plus one type
                    plusOneType = it
                }
            // Runs only inside the wrapper check. A missing matching id still reaches it, with
            // plusOneType left unchanged.
            super.updatePassengerCount(currentPassengersCount, notifyPassengersCount)
        }
    }

}
