// Stand-in for the old androidx.emoji library's androidx.emoji.bundled.BundledEmojiCompatConfig (the
// config whose emoji font ships in the app), which no registry serves.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(Context context) {
    }
}
