/*
 * Tests of the map screen's side menu. openTheMenu sets the backend's menu items from type and
 * label pairs, starts the program, logs a rider in, opens the map and the menu, and waits until
 * the items container has children. The tests then either read the labels in order or click an
 * item and check which activity the map starts.
 */
package via.rider.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import host.Host
import host.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.braze.ui.activities.ContentCardsActivity
import via.rider.model.NavigationDrawerItem
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.activities.MapActivity
import via.rider.features.history.list.presentation.HistoryActivity
import warwick.uni.R

/**
 * The map screen's side menu, opened after the program's start for a logged-in rider, with
 * the items that the backend's rider configuration gives.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NavigationDrawerFragmentTest : ProgramTest() {
    private fun openTheMenu(vararg typeAndLabel: Pair<String, String>): MapActivity {
        // Each pair becomes one menu entry with a type and a label, in the given order.
        backend.setMenuItems(typeAndLabel.map { mapOf("type" to it.first, "label" to it.second) })
        val app = Host.startApplication(backend.baseUrl())
        Host.logIn(app, backend, "rider@example.com")
        val map = Host.openMap(app).get()
        map.openMenu()
        // Waits until the container has at least one child before returning.
        assertTrue(Host.runUntil { items(map).isNotEmpty() })
        return map
    }

    private fun items(map: MapActivity): List<View> {
        val container = map.findViewById<LinearLayout>(R.id.drawerItemsContainer)!!
        return (0 until container.childCount).map { container.getChildAt(it) }
    }

    @Test
    fun theMenuListsTheConfiguredItemsInOrderLeavingOutUnknownTypes() {
        // "teleport" is a type the menu does not know, so only three of the four entries appear.
        val map = openTheMenu("ride_history" to "History", "teleport" to "Beam me up", "url" to "Our site", "inbox" to "Inbox")
        val labels = items(map).map { it.findViewById<TextView>(R.id.drawerItemLabel)!!.text.toString() }
        assertEquals(listOf("History", "Our site", "Inbox"), labels)
    }

    @Test
    fun choosingRideHistoryOpensTheHistoryScreen() {
        val map = openTheMenu("inbox" to "Inbox", "ride_history" to "History")
        // History is second here, so the item is found by its view id, not by its position.
        map.findViewById<View>(R.id.drawer_history_btn)!!.performClick()
        assertEquals(HistoryActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)
    }

    @Test
    fun choosingTheInboxOpensTheMessagingServicesInbox() {
        val map = openTheMenu("inbox" to "Inbox")
        // The inbox item is found through the view id held by NavigationDrawerItem.INBOX.
        map.findViewById<View>(NavigationDrawerItem.INBOX.viewId)!!.performClick()
        assertEquals(ContentCardsActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)
    }
}
