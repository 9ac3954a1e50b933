/*
 * Builds the snack bar that confirms a ticket purchase and makes it accessible, first with a focus
 * event and then with a spoken announcement of the text of messageResId.
 */
package via.rider.activities.tickets

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.StringRes
import kotlin.jvm.JvmStatic
import via.rider.features.cancellation.ui.ComposeSnackBar
import via.rider.infra.logging.ViaLogger

internal object TicketPurchasedSnackBar {
    private val logger = ViaLogger.getLogger(TicketPurchasedSnackBar::class.java)

    @JvmStatic
    fun make(view: View, @StringRes messageResId: Int): ComposeSnackBar {
        val snackBar = ComposeSnackBar.make(view, { PurchasedSnackBarContent(messageResId) })
        logger.debug("Showing TicketPurchasedSnackBar")
        snackBar.view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        // The announcement reads the same string resource that is passed to the snack bar content.
        snackBar.view.announceForAccessibility(view.context.getText(messageResId))
        return snackBar
    }
}
