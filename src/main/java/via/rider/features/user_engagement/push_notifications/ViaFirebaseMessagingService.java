package via.rider.features.user_engagement.push_notifications;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import via.rider.account.AccountCredentialsRepository;
import via.rider.features.authentication.domain.UserAuthenticationChecker;
import via.rider.features.live_activity.ui.TripDetailsNotificationUIModel;
import via.rider.features.live_activity.usecase.IsLiveActivityFTEnabledUseCase;
import via.rider.features.live_activity.view_controller.TripDetailsRemoteViewController;
import via.rider.features.user_engagement.push_notifications.repository.FcmTokenRepository;
import via.rider.infra.logging.ViaLogger;

/**
 * The app's Firebase messaging service. Firebase hands it every push message and every new
 * registration token. Trip-status pushes update the live trip notification; other messages and the
 * tokens go on to {@link PushMessagingService}, which gives each message to Braze first and then to
 * the support chat. A new token is also kept in the app's repository and its upload queued for a
 * signed-in rider.
 * <p>
 * The fields are filled by ViaFirebaseMessagingServiceMembersInjector when the base class injects
 * the service in onCreate, so they are not private.
 */
public class ViaFirebaseMessagingService extends InjectingFirebaseMessagingService {

    private static final ViaLogger logger = ViaLogger.getLogger(ViaFirebaseMessagingService.class);

    public static final String KEY_LIVE_ACTIVITY = "live_activity";

    AccountCredentialsRepository accountCredentialsRepository;
    FcmTokenRepository fcmTokenRepository;
    Gson gson;
    IsLiveActivityFTEnabledUseCase isLiveActivityFTEnabledUseCase;
    UserAuthenticationChecker userAuthenticationChecker;
    FcmTokenSync fcmTokenSync;
    TripDetailsRemoteViewController tripDetailsRemoteViewController;
    PushMessagingService pushMessagingService;

    /**
     * A trip-status push (its data holds the trip notification's model as JSON under
     * {@link #KEY_LIVE_ACTIVITY}) updates the live trip notification while that feature is on;
     * every other message goes to {@link PushMessagingService}.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        logger.debug("onMessageReceived, from = " + remoteMessage.getFrom());
        String tripDetails = remoteMessage.getData().get(KEY_LIVE_ACTIVITY);
        if (tripDetails == null) {
            pushMessagingService.onMessageReceived(remoteMessage);
        } else if (isLiveActivityFTEnabledUseCase.invoke()) {
            tripDetailsRemoteViewController.show(gson.fromJson(tripDetails, TripDetailsNotificationUIModel.class));
        }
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
