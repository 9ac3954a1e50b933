/*
 * Runs kiosk-mode automatic logout: it watches for user inactivity and logs the rider out when the
 * inactivity prompt is not answered. Callers report input through recordUserActivity, which pushes
 * into a subject that is debounced for idleSeconds; when the user stays quiet that long, a
 * countdown dialog appears for inactivityCountdownSeconds and ends in logout unless the user
 * confirms. The activity lifecycle hooks keep currentActivity and the paused flag up to date, and
 * a logout that arrives while the activity is paused is deferred until the next resume. Most timer
 * and dialog work runs on the Android main thread.
 */
package via.rider.util;

import android.app.Activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import via.analytics.events.EventType;
import via.rider.RiderApplication;
import via.rider.account.AccountRepository;
import via.rider.activities.RiderActivity;
import via.rider.analytics.legacy.LegacyAnalyticsEvent;
import via.rider.analytics.logs.authentication.LogoutSuccessAnalyticsEvent;
import via.rider.dialog.KioskModeCountdownDialog;
import via.rider.eventbus.event.WakeEvent;
import via.rider.features.authentication.domain.LoginStateProvider;
import via.rider.features.authentication.jwt.domain.JwtAuthInfoProvider;
import via.rider.features.user_engagement.analytics.di.AnalyticsEntryPoint;
import via.rider.infra.logging.ViaLogger;
import via.rider.infra.utils.KeyboardUtils;
import via.rider.managers.FeatureToggles;
import via.rider.repository.RideRepository;
import via.rider.repository.repository.RepositoriesContainer;

/**
 * Exposes functionality for tracking the users presence, detecting when the user is idle
 * and starting a timer for logging the user out automatically
 */
public class SessionTimeoutManager {

    private static final ViaLogger logger = ViaLogger.getLogger(SessionTimeoutManager.class);

    /**
     * With these values the user is prompted after 20 quiet seconds and logged out 5 seconds
     * later: touches at 0 s and 8 s make the idle tick fire at 28 s, and logout follows at 33 s.
     */
    private static final Integer idleSeconds = 20;
    private static final Integer logoutCountdownSeconds = 10;
    private static final Integer inactivityCountdownSeconds = 5;
    private static final Integer defaultCountdownSeconds = logoutCountdownSeconds;
    /**
     * Lazily created singleton shared by all activities, so the timers and dialogs below outlive
     * any single screen.
     */
    private static SessionTimeoutManager               instance;
    private        Disposable                          userInactivityDisposable;
    private        Disposable                          inactivityCountdownDisposable;
    private        Disposable afterBookingCountdownDisposable;
    private        Disposable waitAfterBookingDisposable;
    /**
     * Set only when the paused activity has the same class as currentActivity; while it is true,
     * logout only marks logoutPending.
     */
    private boolean activityPaused;
    /**
     * Set by a logout that was deferred during a pause; onActivityResume checks it before anything
     * else and then runs the logout.
     */
    private boolean logoutPending;
    /**
     * Host for dialogs and logout; also required by isLoggedIn, so activity reports are ignored
     * while it is null.
     */
    private RiderActivity                              currentActivity;
    private AccountRepository accountRepository = RepositoriesContainer.getInstance().getAccountRepository();
    private via.rider.repository.RideRepository rideRepository = new RideRepository(RiderApplication.getInstance());
    /**
     * Each emitted value means the user did something; the values are ignored and only their
     * timing feeds the debounce in idleTimer.
     */
    private final PublishSubject<Long> userActivitySubject = PublishSubject.create();

    private KioskModeCountdownDialog inactivityDialog;
    private KioskModeCountdownDialog logoutDialog;

    private SessionTimeoutManager() {
    }

    public static SessionTimeoutManager getInstance() {
        if (instance == null) {
            instance = new SessionTimeoutManager();
        }

        return instance;
    }

    /**
     * Debounce emits only after idleSeconds pass with no new value, so each user action restarts
     * the idle wait.
     */
    private Observable<Long> idleTimer() {
        return userActivitySubject
            .debounce(idleSeconds, TimeUnit.SECONDS)
            .doOnNext(tick -> logger.debug("idle"));
    }

    private void dismissLogoutDialog() {
        if (logoutDialog != null) {
            logoutDialog.dismiss();
        }
    }

    /**
     * On error the dialog is still shown, so a failure in the keyboard step does not suppress the
     * prompt.
     */
    private void showDialogSafely(KioskModeCountdownDialog dialog) {
        hideKeyboardDelay()
            .doOnComplete(() -> showDialog(dialog))
            .doOnError(error -> showDialogError(dialog, error))
            .subscribe();
    }

    /**
     * When the soft keyboard is open it is hidden first and the dialog waits 120 ms on the main
     * thread; otherwise it completes right away, still on the main thread.
     */
    private io.reactivex.Completable hideKeyboardDelay() {
        if (currentActivity != null && !currentActivity.isFinishing() && ActivityUtils.isKeyboardShown(currentActivity)) {
            KeyboardUtils.hideKeyboard(currentActivity);
            return io.reactivex.Completable
                .timer(120, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }

        return io.reactivex.Completable.complete().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private void dismissInactivityDialog() {
        if (inactivityDialog != null) {
            inactivityDialog.dismiss();
        }
    }

    /**
     * The dialog is built only for a live activity and stored so that logout can dismiss it later.
     */
    private void showInactivityCountdown(int actualCountdownSeconds) {

        if (currentActivity != null && !currentActivity.isFinishing()) {
            inactivityDialog = new KioskModeCountdownDialog(currentActivity, KioskModeCountdownDialog.KioskDialogType.INACTIVITY, actualCountdownSeconds, new KioskModeCountdownDialog.Listener() {
                @Override
                public void onConfirm() {
                    // The countdown is stopped before the activity is recorded, so the logout
                    // timer cannot fire after the user confirms; the recorded activity restarts
                    // the idle wait.
                    stopInactivityCountdown();
                    recordUserActivity();
                    RiderApplication.getInstance().getEventBus().post(new WakeEvent());
                    logger.debug("startInactivityCountdownTimer, Confirm: Is Here");
                }

                @Override
                public void onDecline() {
                    // Declining logs out at once and is reported as a manual logout.
                    logout(false);
                    logger.debug("startInactivityCountdownTimer, LOGOUT, click NO");
                }
            });

            logger.debug("showUserInactivityCountdownDialog");
            AnalyticsEntryPoint
                .get()
                .getAnalyticsTracker()
                .track(new LegacyAnalyticsEvent(
                    "kiosk_inactivity_logout_impression",
                    EventType.Other,
                    new HashMap<>()
                ));

            showDialogSafely(inactivityDialog);
        }
    }

    /**
     * Any running countdown is disposed first, so repeated idle ticks never leave two logout
     * timers running.
     */
    private void startInactivityCountdown() {
        logger.debug("startInactivityCountdownTimer");
        stopInactivityCountdown();

        // Subscribing shows the dialog through doOnSubscribe, completion logs out automatically,
        // and an error also logs out automatically.
        inactivityCountdownDisposable =
            io.reactivex.Completable
                .timer(inactivityCountdownSeconds, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete(this::onInactivityTimeout)
                .doOnSubscribe(this::onInactivityCountdownStart)
                .doOnError(this::onInactivityError)
                .subscribe();
    }

    /**
     * Needs both a current activity and a logged-in state; with no activity every caller treats
     * the user as logged out.
     */
    private boolean isLoggedIn() {
        return currentActivity != null && LoginStateProvider.get().isLoggedIn();
    }

    private void showDialog(KioskModeCountdownDialog dialog) throws Exception {
        if (currentActivity != null && !currentActivity.isFinishing() && dialog != null) {
            logger.debug("showDialog success");
            dialog.show();
        }
    }

    private void showDialogError(KioskModeCountdownDialog dialog, Throwable error) throws Exception {
        logger.debug("showDialog error: " + error);

        if (currentActivity != null && !currentActivity.isFinishing() && dialog != null) {
            dialog.show();
        }
    }

    private void stopAfterBookingCountdown() {
        logger.debug("stopAfterBookingCountdownTimer");
        if (afterBookingCountdownDisposable != null && !afterBookingCountdownDisposable.isDisposed()) {
            afterBookingCountdownDisposable.dispose();
            afterBookingCountdownDisposable = null;
        }
    }

    private void stopInactivityCountdown() {
        logger.debug("stopInactivityCountdownTimer");
        if (inactivityCountdownDisposable != null && !inactivityCountdownDisposable.isDisposed()) {
            inactivityCountdownDisposable.dispose();
            inactivityCountdownDisposable = null;
        }
    }

    /**
     * Reached when the countdown finishes without confirm or decline; reported as an automatic
     * logout.
     */
    private void onInactivityTimeout() throws Exception {
        logout(true);
        logger.debug("startInactivityCountdownTimer, LOGOUT, out of time");
    }

    private void onInactivityCountdownStart(Disposable disposable) throws Exception {
        if (currentActivity != null && !currentActivity.isFinishing()) {
            showInactivityCountdown(inactivityCountdownSeconds);
        }
    }

    /**
     * A failing countdown timer also ends the session, so an error never leaves the user logged in
     * without supervision.
     */
    private void onInactivityError(Throwable error) throws Exception {
        logout(true);
        logger.debug("startInactivityCountdownTimer, Error");
    }

    private void stopUserInactivityTimer() {
        logger.debug("stopUserInactivityTimer");
        if (userInactivityDisposable != null && !userInactivityDisposable.isDisposed()) {
            userInactivityDisposable.dispose();
            userInactivityDisposable = null;
        }
    }

    private void onIdleTick(Long tick) throws Exception {
        startInactivityCountdown();
    }

    /**
     * Seeds the idle timer so the countdown starts even if the user never touches the screen. The
     * 100 ms delay lets the emission arrive after the subscription to the subject is in place,
     * because a PublishSubject does not replay earlier values.
     */
    private void resetActivityDelayed(Disposable disposable) throws Exception {
        io.reactivex.Completable
            .timer(100, TimeUnit.MILLISECONDS)
            .doOnComplete(this::recordUserActivity)
            .subscribe();
    }

    /**
     * Lifecycle hooks do nothing unless the kiosk-mode toggle is on.
     */
    public void onActivityPause(Activity activity) {
        if (FeatureToggles.kioskMode.isEnabled()) {
            logger.debug("onActivityPause " + activity.getClass().getName());

            // Classes are compared by name, so a pause from a different activity class does not
            // mark the tracked one as paused.
            if (currentActivity != null && currentActivity.getClass().getName().equals(activity.getClass().getName())) {
                activityPaused = true;
            }
        }
    }

    /**
     * The resumed activity becomes current before logout or monitoring runs, because both depend
     * on it.
     */
    public void onActivityResume(RiderActivity activity) {
        if (FeatureToggles.kioskMode.isEnabled()) {
            logger.debug("onActivityResume " + activity.getClass().getName());
            activityPaused = false;
            currentActivity = activity;

            // A deferred logout takes priority and is always reported as automatic, whatever
            // reason first requested it.
            if (logoutPending) {
                logout(true);
            } else if (isLoggedIn()) {
                startUserInactivityMonitoring();
            } else {
                // When nobody is logged in, the activity is released and every timer is stopped.
                currentActivity = null;
                stopUserInactivityMonitoring();
            }
        }
    }

    public void recordUserActivity() {
        if (isLoggedIn()) {
            userActivitySubject.onNext(1L);
        }
    }

    /**
     * Calling this again while a subscription is active does nothing, so repeated resumes do not
     * stack idle timers.
     */
    public void startUserInactivityMonitoring() {
        logger.debug("startUserInactivityMonitoring");
        if (userInactivityDisposable != null && !userInactivityDisposable.isDisposed()) {
            return;
        }

        // The debounce emits on a computation thread; observeOn moves the idle tick to the main
        // thread before the countdown dialog is started.
        userInactivityDisposable = idleTimer()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(this::onIdleTick)
            .doOnError(error -> logger.debug("error: " + error))
            .doOnSubscribe(this::resetActivityDelayed)
            .subscribe();
    }

    /**
     * Disposes all four timers; each stop method clears its field, so calling this again is
     * harmless.
     */
    public void stopUserInactivityMonitoring() {
        logger.debug("stopUserInactivityMonitoring");
        stopUserInactivityTimer();
        stopInactivityCountdown();
        stopWaitAfterBooking();
        stopAfterBookingCountdown();
    }

    public void stopWaitAfterBooking() {
        logger.debug("stopWaitAfterBooking");
        if (waitAfterBookingDisposable != null && !waitAfterBookingDisposable.isDisposed()) {
            waitAfterBookingDisposable.dispose();
            waitAfterBookingDisposable = null;
        }
    }

    /**
     * The analytics event at the end is tracked on both paths, so a deferred logout is recorded
     * when it is deferred and again when it finally runs.
     */
    public void logout(boolean automatic) {
        if (activityPaused) {
            // defer the logout until the activity is resumed
            logger.debug("logout, wait");
            logoutPending = true;
        } else {
            logger.debug("logout");
            logoutPending = false;

            stopUserInactivityMonitoring();
            dismissInactivityDialog();
            dismissLogoutDialog();

            // The session is ended only through a live activity; with none, the timers are still
            // stopped and the dialogs dismissed.
            if (currentActivity != null && !currentActivity.isFinishing()) {
                SessionUtil.logout(currentActivity, false);
            }

            currentActivity = null;
        }

        AnalyticsEntryPoint
            .get()
            .getAnalyticsTracker()
            .track(new LogoutSuccessAnalyticsEvent(
                automatic ? LogoutSuccessAnalyticsEvent.LogoutReason.Auto : LogoutSuccessAnalyticsEvent.LogoutReason.Manual,
                JwtAuthInfoProvider.get().getAuthInfo()
            ));
    }

    /**
     * Same class-name match as onActivityPause; destroying the tracked activity clears the pause
     * flag and stops the timers, but it does not log out.
     */
    public void onActivityDestroy(Activity activity) {
        if (FeatureToggles.kioskMode.isEnabled()) {
            logger.debug("onActivityDestroy " + activity.getClass().getName());

            if (currentActivity != null && currentActivity.getClass().getName().equals(activity.getClass().getName())) {
                activityPaused = false;

                if (isLoggedIn()) {
                    stopUserInactivityMonitoring();
                }

                currentActivity = null;
            }
        }
    }
}
