/*
 * Speaks a loading-started or loading-finished message on the given view through the accessibility
 * service. isVisible picks which message is spoken, and the text comes from the app's string
 * resources.
 */
package via.rider.common.accessibility.interactors

import android.view.View
import via.rider.RiderApplication
import warwick.uni.R

class LoadingAnnouncer(
    private val app: RiderApplication,
) {
    fun announceLoading(view: View, isVisible: Boolean) {
        if (isVisible) {
            view.announceForAccessibility(
                app.getString(R.string.talkback_loading_started)
            )
        } else {
            view.announceForAccessibility(
                app.getString(R.string.talkback_loading_finished)
            )
        }
    }
}
