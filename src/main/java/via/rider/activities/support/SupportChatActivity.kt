/*
 * Renders a Smooch conversation as plain text rows and sends typed messages into it. onCreate
 * makes this activity's SmoochConversationController Smooch's conversation and message modifier
 * delegate, and onDestroy clears both. The controller reports back through onEvent. Startup,
 * sending and events all redraw through showMessages, which rebuilds every row from Smooch's
 * current message list.
 */
package via.rider.activities.support

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import io.smooch.core.Message
import io.smooch.core.Smooch
import via.rider.activities.RiderBaseActivity
import via.rider.controllers.chat.SmoochConversationController
import warwick.uni.R

/**
 * The support chat: the Smooch conversation's messages, and a message box that sends to it.
 * The conversation's callbacks go through SmoochConversationController, which this screen
 * registers with Smooch.
 */
class SupportChatActivity : RiderBaseActivity(), SmoochConversationController.EventListener {

    private lateinit var messages: LinearLayout
    /**
     * Built at construction with this activity as its listener, before onCreate hands it to
     * Smooch.
     */
    private val controller = SmoochConversationController(this)

    override fun getLayoutResId(): Int = R.layout.activity_support_chat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        messages = findViewById<LinearLayout>(R.id.supportChatMessages)!!
        val input = findViewById<EditText>(R.id.supportChatInput)!!
        Smooch.setConversationDelegate(controller)
        Smooch.setMessageModifierDelegate(controller)
        findViewById<View>(R.id.supportChatSend)!!.setOnClickListener {
            val text = input.text.toString().trim()
            // Blank or whitespace-only input sends nothing and leaves the box as typed.
            if (text.isNotEmpty()) {
                Smooch.getConversation().sendMessage(Message(text))
                input.text.clear()
                showMessages()
            }
        }
        showMessages()
    }

    override fun onEvent(event: SmoochConversationController.SmoochConversationEventType) {
        // Redrawing is posted with runOnUiThread because the rows are views, which Android only
        // lets the main thread change.
        runOnUiThread { showMessages() }
    }

    private fun showMessages() {
        messages.removeAllViews()
        Smooch.getConversation().messages.forEach { message ->
            messages.addView(TextView(this).apply { text = message.text })
        }
    }

    override fun onDestroy() {
        Smooch.setConversationDelegate(null)
        Smooch.setMessageModifierDelegate(null)
        super.onDestroy()
    }
}
