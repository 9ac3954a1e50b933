/*
 * A single test checks that a push message carrying only a "text" field ends up as a message in
 * the support chat conversation. It builds SunshineChatRepository and PushMessagingService by hand
 * and assigns the latter to the service's field. It also starts Smooch before delivering the
 * message.
 */
package via.rider.features.user_engagement.push_notifications;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import io.smooch.core.Message;
import io.smooch.core.Settings;
import io.smooch.core.Smooch;
import via.rider.repository.SunshineChatRepository;

/**
 * A plain Application keeps the program's own application class from starting for this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViaFirebaseMessagingServiceTest {

    @Test
    public void pushMessageReachesTheSupportChat() {
        Application app = RuntimeEnvironment.getApplication();
        SunshineChatRepository sunshineChatRepository = new SunshineChatRepository(app);
        sunshineChatRepository.setSunshineChatAccountKey("account-key");
        Smooch.init(app, new Settings("integration-id"), null);

        ViaFirebaseMessagingService service = new ViaFirebaseMessagingService();
        service.pushMessagingService = new PushMessagingService(app, sunshineChatRepository);

        Bundle data = new Bundle();
        data.putString("text", "Your driver is on the way");
        service.onMessageReceived(new RemoteMessage(data));

        List<Message> messages = Smooch.getConversation().getMessages();
        // Only the last message is checked, since the conversation may already hold others.
        assertEquals("Your driver is on the way", messages.get(messages.size() - 1).getText());
    }
}
