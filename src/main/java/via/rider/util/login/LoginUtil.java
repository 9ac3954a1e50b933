package via.rider.util.login;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.EntryPoints;
import kotlin.Unit;
import via.rider.account.data_manager.AccountDataManager;
import via.rider.activities.LoginActivity;
import via.rider.activities.MapActivity;
import via.rider.analytics.logs.authentication.LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint;
import via.rider.features.settings.di.SettingsUserDataProvider;
import via.rider.features.splash.ui.GetStartedActivity;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.infra.logging.ViaLogger;
import via.rider.model.ProfileDeeplink;

/**
 * Opens the email and password login screen from wherever the rider asks for it (welcome screen,
 * sign-up, forgot password), telling the caller while the screen is being opened.
 */
@Singleton
public class LoginUtil {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(LoginUtil.class);

    /**
     * The key under which the login screen receives the screen it was opened from (the entry
     * point's value).
     */
    public static final String EXTRA_LOGIN_ENTRY_POINT = "via.rider.util.login.LoginUtil.EXTRA_LOGIN_ENTRY_POINT";

    /**
     * Told true when opening the login screen starts and false when it is done.
     */
    public interface LoginLoadingCallback {
        void onLoadingChanged(boolean loading);

        default void setLoading(boolean loading) {
            onLoadingChanged(loading);
        }
    }

    @Inject
    public LoginUtil() {
    }

    /**
     * Opens the login screen, reporting loading around it.
     */
    public void showLoginScreen(@NonNull Activity activity, @NonNull LoginScreenEntryPoint entryPoint,
                                @Nullable LoginLoadingCallback callback) {
        if (activity.isFinishing()) {
            LOGGER.warning("Login screen not opened: the activity is finishing");
            return;
        }
        if (callback != null) {
            callback.onLoadingChanged(true);
        }
        try {
            activity.startActivity(createLoginIntent(activity, entryPoint));
        } finally {
            if (callback != null) {
                callback.onLoadingChanged(false);
            }
        }
    }

    /**
     * The same as showLoginScreen; used from the sign-up screen.
     */
    public void openLogin(@NonNull Activity activity, @NonNull LoginScreenEntryPoint entryPoint,
                          @Nullable LoginLoadingCallback callback) {
        showLoginScreen(activity, entryPoint, callback);
    }

    /**
     * Starts the login flow over again (e.g. after a password was reset): the login screen opens
     * on top of a cleared task.
     */
    public void startLoginFlow(@NonNull Activity activity, @NonNull LoginScreenEntryPoint entryPoint,
                               @Nullable LoginLoadingCallback callback) {
        if (callback != null) {
            callback.onLoadingChanged(true);
        }
        try {
            Intent intent = createLoginIntent(activity, entryPoint);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } finally {
            if (callback != null) {
                callback.onLoadingChanged(false);
            }
        }
    }

    public void startLoginFlow(@NonNull Activity activity, @NonNull LoginScreenEntryPoint entryPoint) {
        startLoginFlow(activity, entryPoint, null);
    }

    /**
     * Ends a successful sign-in: the rider's credentials are stored (the session of the calls that
     * still use them; a new rider is announced to the user-changed listeners), the rider's account
     * is loaded and kept, as after sign-up and at start-up, and then the map opens on a fresh task.
     */
    public static void completeLogin(@NonNull Activity activity, @NonNull WhoAmI whoAmI) {
        EntryPoints.get(activity.getApplicationContext(), SettingsUserDataProvider.class).getSettingsCredentialsRepository()
                .saveCredentials(whoAmI.getId(), whoAmI.getToken());
        AccountDataManager.get().getAccountAsync(true, null, null, null, null, loaded -> openMap(activity), failed -> openMap(activity));
    }

    private static Unit openMap(@NonNull Activity activity) {
        Intent intent = new Intent(activity, MapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        return Unit.INSTANCE;
    }

    @NonNull
    private Intent createLoginIntent(@NonNull Activity activity, @NonNull LoginScreenEntryPoint entryPoint) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(EXTRA_LOGIN_ENTRY_POINT, entryPoint.value);
        // A profile deep link that opened the app goes on to the login screen's sign-up.
        ProfileDeeplink profileDeeplink = activity.getIntent() == null ? null : activity.getIntent().getParcelableExtra(GetStartedActivity.EXTRA_PROFILE_DEEPLINK);
        if (profileDeeplink != null) {
            intent.putExtra(GetStartedActivity.EXTRA_PROFILE_DEEPLINK, profileDeeplink);
        }
        return intent;
    }
}
