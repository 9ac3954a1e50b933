package via.rider.statemachine.viewaction

import android.content.Intent

/**
 * Asks the view to start an activity for a result with the given request code.
 */
data class StartActivityViewAction(
    val intent: Intent,
    val requestCode: Int
)
