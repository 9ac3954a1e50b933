/*
 * Initializes EmojiCompat with the emoji font bundled in the app.
 */
package via.rider.application.usecases

import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import via.rider.RiderApplication

class EmojiSetup(private val application: RiderApplication) {

    fun initEmoji() {
        // Replaces every emoji it can render, not only unsupported ones, and hides the debug span
        // indicator.
        EmojiCompat.init(
            BundledEmojiCompatConfig(application)
                .setReplaceAll(true)
                .setEmojiSpanIndicatorEnabled(false),
        )
    }
}
