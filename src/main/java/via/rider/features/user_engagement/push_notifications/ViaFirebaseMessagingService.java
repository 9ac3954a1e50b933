package via.rider.features.user_engagement.push_notifications;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import via.rider.account.AccountCredentialsRepository;
import via.rider.features.authentication.domain.UserAuthenticationChecker;
import via.rider.features.live_activity.usecase.IsLiveActivityFTEnabledUseCase;
import via.rider.features.live_activity.view_controller.TripDetailsRemoteViewController;
import via.rider.features.user_engagement.push_notifications.repository.FcmTokenRepository;
import via.rider.infra.logging.ViaLogger;

/**
 * The app's Firebase messaging service. Firebase hands it every push message and every new
 * registration token; it passes both on to {@link PushMessagingService}, which gives each message
 * to Braze first and then to the support chat, and keeps the token in the app's repository and
 * queues its upload for a signed-in rider.
 * <p>
 * The fields are filled by ViaFirebaseMessagingServiceMembersInjector when the base class injects
 * the service in onCreate, so they are not private.
 */
public class ViaFirebaseMessagingService extends InjectingFirebaseMessagingService {

    private static final ViaLogger logger = ViaLogger.getLogger(ViaFirebaseMessagingService.class);

    AccountCredentialsRepository accountCredentialsRepository;
    FcmTokenRepository fcmTokenRepository;
    Gson gson;
    IsLiveActivityFTEnabledUseCase isLiveActivityFTEnabledUseCase;
    UserAuthenticationChecker userAuthenticationChecker;
    FcmTokenSync fcmTokenSync;
    TripDetailsRemoteViewController tripDetailsRemoteViewController;
    PushMessagingService pushMessagingService;

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        logger.debug("onMessageReceived, from = " + remoteMessage.getFrom());
        pushMessagingService.onMessageReceived(remoteMessage);
    }

    /**
     * The token is kept in the repository whatever the rider's state; the upload to the backend is
     * queued only for a signed-in rider, as FcmTokenSync does for a fetched token.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        logger.debug("onNewToken");
        fcmTokenRepository.updateToken(token);
        if (userAuthenticationChecker.isUserAuthenticated()) {
            fcmTokenSync.enqueueTokenUpload(token);
        }
        pushMessagingService.onNewToken(token);
    }
}
