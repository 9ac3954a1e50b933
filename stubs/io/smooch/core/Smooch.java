// Stand-in for the Smooch (Sunshine Conversations) Android SDK class io.smooch.core.Smooch, which no
// registry serves. No chat service is reached: init answers at once, and the conversation's messages
// are kept in memory; each one passes the message modifier delegate and reaches the conversation delegate.
package io.smooch.core;

import android.app.Application;
import android.text.TextUtils;

public final class Smooch {
    private static Settings settings;
    private static String firebaseCloudMessagingToken;
    private static ConversationDelegate conversationDelegate;
    private static MessageModifierDelegate messageModifierDelegate;
    private static final InMemoryConversation conversation = new InMemoryConversation();

    private Smooch() {
    }

    /** Succeeds when the settings carry an integration id; the callback runs before this returns. */
    public static void init(Application application, Settings settings, SmoochCallback<InitializationStatus> callback) {
        Smooch.settings = settings;
        InitializationStatus status = settings != null && !TextUtils.isEmpty(settings.getIntegrationId())
                ? InitializationStatus.SUCCESS : InitializationStatus.ERROR;
        if (callback != null) {
            callback.run(new SmoochCallback.Response<>(status));
        }
    }

    public static void setFirebaseCloudMessagingToken(String token) {
        firebaseCloudMessagingToken = token;
    }

    public static void setConversationDelegate(ConversationDelegate delegate) {
        conversationDelegate = delegate;
    }

    public static void setMessageModifierDelegate(MessageModifierDelegate delegate) {
        messageModifierDelegate = delegate;
    }

    public static Conversation getConversation() {
        return conversation;
    }

    static ConversationDelegate conversationDelegate() {
        return conversationDelegate;
    }

    static MessageModifierDelegate messageModifierDelegate() {
        return messageModifierDelegate;
    }

    static boolean isInitialized() {
        return settings != null;
    }
}
