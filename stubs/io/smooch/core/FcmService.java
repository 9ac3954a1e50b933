// Stand-in for the Smooch SDK's io.smooch.core.FcmService, which no registry serves. A chat push
// becomes a received message of the in-memory conversation (once Smooch was initialised); its text
// is the push data's "text" value.
package io.smooch.core;

import android.content.Context;

import java.util.Map;

public final class FcmService {
    private FcmService() {
    }

    public static void triggerSmoochNotification(Map<String, String> data, Context context) {
        if (!Smooch.isInitialized() || data == null) {
            return;
        }
        ((InMemoryConversation) Smooch.getConversation()).receive(new Message(data.get("text")));
    }
}
