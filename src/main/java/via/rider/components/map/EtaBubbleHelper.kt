package via.rider.components.map

import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference
import androidx.lifecycle.ViewModel

/**
 * Companion of the ETA marker's bubble: ties one ETA update to the activity and the trip details
 * it was made for. Weak on the activity, so a kept helper does not keep the screen alive.
 */
class EtaBubbleHelper(activity: AppCompatActivity, val tripDetails: ViewModel) {

    private val activityRef = WeakReference(activity)

    /** True while the activity the bubble belongs to is still alive. */
    val isActive: Boolean
        get() = activityRef.get()?.let { !it.isFinishing && !it.isDestroyed } ?: false
}
