package via.rider.features.editride

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Date

/**
 * Keeps the time the rider last edited a booked ride, so screens listing upcoming rides can
 * refresh faster right after an edit.
 */
class EditRideRepository {

    private val lastRideEdit = MutableStateFlow<Date?>(null)

    /** Emits the time of the last ride edit, or null while no ride was edited. */
    fun observeRideEdits(): Flow<Date?> = lastRideEdit.asStateFlow()

    /** Records that a ride was edited just now. */
    fun onRideEdited(editTime: Date = Date()) {
        lastRideEdit.value = editTime
    }
}
