// Stand-in for the old androidx.emoji library's androidx.emoji.text.EmojiCompat, which no registry
// serves (androidx.emoji2 is another package). init keeps the config as the one instance; the
// platform's own emoji rendering stays in use.
package androidx.emoji.text;

public class EmojiCompat {
    private static volatile EmojiCompat instance;
    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) {
                    instance = new EmojiCompat(config);
                }
            }
        }
        return instance;
    }

    public abstract static class Config {
        private boolean replaceAll;
        private boolean emojiSpanIndicatorEnabled;

        protected Config() {
        }

        public Config setReplaceAll(boolean replaceAll) {
            this.replaceAll = replaceAll;
            return this;
        }

        public Config setEmojiSpanIndicatorEnabled(boolean emojiSpanIndicatorEnabled) {
            this.emojiSpanIndicatorEnabled = emojiSpanIndicatorEnabled;
            return this;
        }
    }
}
