package via.rider.activities

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import warwick.uni.R

/**
 * Tells the rider that there is no network connection. Nothing is shown when the activity is
 * already finishing, since a dialog cannot be attached to it then.
 */
fun showNoConnectionError(activity: Activity) {
    if (activity.isFinishing || activity.isDestroyed) return
    AlertDialog.Builder(activity)
        .setMessage(R.string.no_connection_error)
        .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        .show()
}
