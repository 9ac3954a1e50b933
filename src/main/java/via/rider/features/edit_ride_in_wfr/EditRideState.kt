/*
 * Sealed set of edit-ride states; only Error carries data.
 */
package via.rider.features.edit_ride_in_wfr

sealed class EditRideState {
    object Idle : EditRideState()
    object Loading : EditRideState()
    object Success : EditRideState()
    object Submitting: EditRideState()
    object Dismissed : EditRideState()
    /**
     * errorMessage defaults to null when no text is supplied.
     */
    data class Error(val errorMessage: String? = null) : EditRideState()
    object Saved : EditRideState()
    object Cancelled : EditRideState()
    object Completed : EditRideState()
}
