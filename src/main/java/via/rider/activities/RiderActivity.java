package via.rider.activities;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedList;
import java.util.Queue;

import via.analytics.events.AnalyticsEvent;
import via.rider.account.AccountCredentialsRepository;
import via.rider.analytics.AnalyticsTracker;
import via.rider.components.AppDialog;
import via.rider.features.city.CityManager;
import via.rider.features.location.usecase.LocationResolverProvider;
import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.infra.frontend.error.APIError;
import via.rider.infra.logging.ViaLogger;
import via.rider.model.SessionModel;
import via.rider.repository.CredentialsRepository;
import via.rider.util.DialogHelper;
import via.rider.util.SessionTimeoutManager;
import warwick.uni.R;

/**
 * Root of the app's activities: navigation helpers, the per-activity dialog queue, error dialogs,
 * the last known user location shared by all screens, and the session timeout's hooks.
 */
public class RiderActivity extends AppCompatActivity {

    /**
     * The screens' event logger: each event goes to the app's analytics providers through
     * {@link AnalyticsTracker}.
     */
    public static class ActivityAnalyticsLogger {
        public void logEvent(@NonNull AnalyticsEvent event) {
            AnalyticsTracker.Companion.track(event);
        }
    }

    /**
     * Sends the screen's analytics events to the app's analytics providers.
     */
    protected final ActivityAnalyticsLogger analyticsLogger = new ActivityAnalyticsLogger();


    private static final ViaLogger LOGGER = ViaLogger.getLogger(RiderActivity.class);

    /**
     * The rider's stored account, city, credentials and session, handed on when a screen creates
     * an account; the account screens (BaseAccountInfoActivity) set them in onCreate.
     */
    AccountCredentialsRepository accountRepository;
    CityManager cityRepository;
    CredentialsRepository credentialsRepository;
    SessionModel riderSession;

    /**
     * Last location reported by any screen; null until one is reported.
     */
    @Nullable
    private static volatile ViaLatLng lastLocation;
    @Nullable
    private static volatile String locationSource;

    /**
     * Dialogs waiting to be shown by the (deprecated) DialogQueue; the head is the one on screen.
     */
    private final Queue<Object> dialogQueue = new LinkedList<>();

    /**
     * Asks for runtime permissions for this screen; created with the activity, as the result API
     * requires.
     */
    private final RiderPermissionHandler permissionHandler = new RiderPermissionHandler(this);

    /**
     * The last location reported by a screen, or the resolver's best guess (last GPS fix, city
     * center, platform default) when none was reported.
     */
    @NonNull
    public static ViaLatLng getLastLocation() {
        ViaLatLng location = lastLocation;
        if (location != null) {
            return location;
        }
        return LocationResolverProvider.get().resolve();
    }

    public static void setLastLocation(@Nullable ViaLatLng location, @Nullable String source) {
        lastLocation = location;
        locationSource = source;
    }

    /**
     * Where the last location came from (for example "gps" or "map"); null when none was reported.
     */
    @Nullable
    public static String getLocationSource() {
        return locationSource;
    }

    // The session timeout (kiosk mode) follows the screen on top and the rider's touches.
    @Override
    protected void onResume() {
        super.onResume();
        SessionTimeoutManager.getInstance().onActivityResume(this);
    }

    @Override
    protected void onPause() {
        SessionTimeoutManager.getInstance().onActivityPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        SessionTimeoutManager.getInstance().onActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        SessionTimeoutManager.getInstance().recordUserActivity();
    }

    @NonNull
    public RiderPermissionHandler getPermissionHandler() {
        return permissionHandler;
    }

    /**
     * The same permission handler, under the name the zoom handlers use.
     */
    @NonNull
    public RiderPermissionHandler getPermissionLauncher() {
        return permissionHandler;
    }

    @SuppressWarnings("unchecked")
    public <T> Queue<T> getDialogQueue() {
        return (Queue<T>) dialogQueue;
    }

    public void openActivity(Intent intent) {
        openActivity(intent, false);
    }

    /**
     * Starts the activity; with finishCurrent this screen is closed after it.
     */
    public void openActivity(Intent intent, boolean finishCurrent) {
        if (isFinishing()) {
            LOGGER.warning("openActivity called on a finishing activity: " + getClass().getSimpleName());
            return;
        }
        startActivity(intent);
        if (finishCurrent) {
            finish();
        }
    }

    /**
     * Starts the activity and keeps this screen open.
     */
    public void launchActivity(Intent intent) {
        openActivity(intent, false);
    }

    /**
     * The same message and fallback as showErrorDialog, in the app's dialog, so the caller can
     * dismiss it later. Returns null when this activity is finishing.
     */
    @Nullable
    public AppDialog showApiErrorDialog(@Nullable APIError error, @Nullable DialogInterface.OnClickListener onOk) {
        if (isFinishing() || isDestroyed()) {
            return null;
        }
        String message = error != null && error.getMessage() != null && !error.getMessage().isEmpty()
                ? error.getMessage()
                : getString(R.string.error_server);
        return DialogHelper.showMessageDialog(this, message, onOk);
    }

    /**
     * The API error's message in the error dialog; see showErrorDialog.
     */
    @Nullable
    public AlertDialog showApiError(@Nullable APIError error, @Nullable DialogInterface.OnClickListener onOk) {
        return showErrorDialog(error, onOk);
    }

    @SuppressWarnings("deprecation")
    public void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the error's message (or a generic server error) with one OK button. Returns null when
     * this activity is finishing.
     */
    @Nullable
    public AlertDialog showErrorDialog(@Nullable APIError error, @Nullable DialogInterface.OnClickListener onOk) {
        if (isFinishing() || isDestroyed()) {
            return null;
        }
        String message = error != null && error.getMessage() != null && !error.getMessage().isEmpty()
                ? error.getMessage()
                : getString(R.string.error_server);
        return new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, onOk)
                .show();
    }
}
