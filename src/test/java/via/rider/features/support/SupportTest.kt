/*
 * Tests of the support screen reached through the map's side menu. The ProgramTest block
 * configures the backend before the program starts: a contact-us menu item, one support action
 * with id 7 and its answer, and the support chat with its key. openSupportFromTheMenu opens the
 * map, taps the help item and waits for the action's label. chooseLostItem then selects the action
 * and presses its button, after which the tests check the screen, the backend's record of executed
 * actions or the chat conversation. resetTheBackend runs after each test and makes the execute
 * endpoint available again.
 */
package via.rider.features.support

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import host.Host
import host.ProgramTest
import io.smooch.core.Smooch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.RiderApplication
import via.rider.RiderComponentEntryPoint
import via.rider.activities.support.SupportActivity
import via.rider.activities.support.SupportChatActivity
import warwick.uni.R

/**
 * Support, reached from the side menu's contact us after the program's start for a
 * logged-in rider: the live-support actions the backend offers, and the chat.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SupportTest : ProgramTest({
    setMenuItems(listOf(mapOf("type" to "contact_us", "label" to "Contact us")))
    addSupportAction(7, "Lost item", "action_view", "We will look for it")
    setSupportChat(true, "chat-key-7")
}) {
    companion object {
        /**
         * Endpoint that aFailedExecutionShowsTheErrorAndStoresNothing makes unavailable.
         */
        private const val EXECUTE = "/account/rider/live_support/action/execute"
    }

    @After
    fun resetTheBackend() {
        backend.setUnavailable(EXECUTE, false)
    }

    private fun openSupportFromTheMenu(): SupportActivity {
        val map = openMap()
        tapMenuItem(map, R.id.rlDrawerHelpCenterBtn)
        val support = next(map, SupportActivity::class.java)
        assertTrue(Host.runUntil { "Lost item" in Host.visibleTexts(support.window.decorView) })
        return support
    }

    private fun chooseLostItem(support: SupportActivity) {
        val list = support.findViewById<RecyclerView>(R.id.rvBottomContactSupportSheet)!!
        // Only one support action is configured, so the list's first child is action 7.
        list.getChildAt(0).performClick()
        // Clicking the list item brings up the action button, and a click before it is shown would
        // miss it.
        assertTrue(Host.runUntil { support.findViewById<View>(R.id.supportActionButton)!!.isShown })
        support.findViewById<View>(R.id.supportActionButton)!!.performClick()
    }

    @Test
    fun anExecutedSupportActionReachesTheBackendAndShowsItsAnswer() {
        val support = openSupportFromTheMenu()
        chooseLostItem(support)
        // The button goes once the execution answers.
        assertTrue(Host.runUntil { !support.findViewById<View>(R.id.supportActionButton)!!.isShown })
        // The backend records executed action ids per rider email; the last one is the action just
        // run.
        assertEquals(7L, backend.executedSupportActions("rider@example.com").last())
        assertTrue("We will look for it" in Host.visibleTexts(support.window.decorView))
    }

    @Test
    fun aFailedExecutionShowsTheErrorAndStoresNothing() {
        backend.setUnavailable(EXECUTE, true)
        val support = openSupportFromTheMenu()
        // Taken before the attempt, so the comparison after the error dialog shows that nothing
        // was added.
        val executed = backend.executedSupportActions("rider@example.com")
        chooseLostItem(support)
        assertTrue(Host.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals(executed, backend.executedSupportActions("rider@example.com"))
    }

    @Test
    fun theChatStartsWithTheConfiguredKeyAndAMessageReachesTheConversation() {
        val support = openSupportFromTheMenu()
        val chatButton = support.findViewById<View>(R.id.supportChat)!!
        assertTrue(chatButton.isShown)
        chatButton.performClick()
        val chat = next(support, SupportChatActivity::class.java)
        val entry = RiderComponentEntryPoint.fromApplication(chat.application as RiderApplication)
        assertEquals("chat-key-7", entry.sunshineChatRepository.getSunshineChatAccountKey())
        chat.findViewById<EditText>(R.id.supportChatInput)!!.setText("Where is my bag?")
        chat.findViewById<View>(R.id.supportChatSend)!!.performClick()
        // Exactly this one message is in the conversation, sent through the chat screen's input
        // and send button.
        assertEquals(listOf("Where is my bag?"), Smooch.getConversation().messages.map { it.text })
        assertTrue("Where is my bag?" in Host.visibleTexts(chat.findViewById<View>(R.id.supportChatMessages)!!))
    }
}
