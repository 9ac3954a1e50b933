/*
 * Android Application that builds the app's service component at startup and watches activity
 * lifecycles. onCreate records Sentry start metrics around setup and stores the static instance.
 * Unless isInitRequired says otherwise, it then runs initialize, which creates and starts the
 * AppStartServices component, gets the logger and registers memory and lifecycle callbacks. The
 * wasInBackground flag is raised when the UI is hidden and read on the next activity resume, where
 * it sends a back-from-background analytics event built from a push payload. Activities are
 * attached to the Google API client handler on resume and detached on stop.
 */
package via.rider;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;

import com.lokalise.sdk.LokaliseResources;

import io.sentry.android.core.performance.AppStartMetrics;

import org.jetbrains.annotations.NotNull;

import via.rider.activities.MapActivity;
import via.rider.application.AppStartServices;
import via.rider.application.AppStartupInitializer;
import via.rider.eventbus.DefaultEventPublisher;
import via.rider.eventbus.EventPublisher;
import via.rider.features.live_activity.analytics.BackFromBackgroundAnalyticsEvent;
import via.rider.features.live_activity.ui.TripDetailsNotificationUIModel;
import via.rider.features.service_area.module.ServiceAreaModule;
import via.rider.features.service_area.module.ServiceAreaRepository;
import via.rider.features.user_engagement.analytics.di.AnalyticsEntryPoint;
import via.rider.infra.exception.ExceptionHandlerWrapper;
import via.rider.infra.logging.ViaLogger;
import via.rider.interfaces.GoogleConnectionListener;
import via.rider.managers.AppManagers;
import via.rider.model.SessionModel;
import via.rider.util.JsonUtils;
import via.rider.util.MemoryPressureCallbacks;

public class RiderApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, Configuration.Provider {

    /**
     * Assigned only in initialize. The lifecycle callbacks that log through it are registered
     * later in that same method.
     */
    protected ViaLogger logger;
    private static RiderApplication instance = null;
    /**
     * Set to true when the UI is hidden. It is cleared on the next resume or when a MapActivity is
     * destroyed.
     */
    private boolean wasInBackground = false;
    private EventPublisher eventBus;
    private SessionModel sessionModel;
    private boolean lokaliseReady;
    private boolean debugEnabled;
    private boolean inboxEnabled;
    private boolean promoEnabled;

    /**
     * Created in initialize. The methods that read it expect initialize to have run, except
     * isLokaliseResourcesAvailable, which checks for null.
     */
    @NotNull
    AppStartServices appComponent;

    static {
        // Runs once when the class loads, so AppCompat vector drawables from resources are enabled
        // before any activity exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static RiderApplication getInstance() {
        return instance;
    }

    /**
     * Marks the app as having gone to the background once its UI is hidden.
     */
    private void registerTrimMemoryCallback() {
        registerComponentCallbacks(new MemoryPressureCallbacks() {
            @Override
            public void onTrimMemory(final int level) {
                // TRIM_MEMORY_UI_HIDDEN arrives when the app's UI has left the screen. All other
                // trim levels are ignored.
                if (level == TRIM_MEMORY_UI_HIDDEN) wasInBackground = true;
            }
        });
    }

    /**
     * Registers the activity as a listener with the Google API client handler. It is called from
     * onActivityResumed and paired with detachWrapper in onActivityStopped.
     */
    public void attachWrapper(ContextWrapper activity) {
        appComponent.getGoogleApiClientHandler().registerApiClientListener(activity);
    }

    public void detachWrapper(ContextWrapper activity) {
        appComponent.getGoogleApiClientHandler().removeApiClientListener(activity);
    }

    public EventPublisher getEventBus() {
        if (eventBus == null) {
            eventBus = new DefaultEventPublisher();
        }
        return eventBus;
    }

    public ExceptionHandlerWrapper getExceptionHandlerWrapper() {
        return ExceptionHandlerWrapper.getInstance();
    }

    public Resources getLocalizedResources() {
        LokaliseResources lokaliseResources = appComponent.getLokaliseResources();
        // Falls back to the framework Resources when the component has no Lokalise resources.
        return lokaliseResources != null ? lokaliseResources : super.getResources();
    }

    @NotNull
    public ServiceAreaModule getServiceAreaModule() {
        return appComponent.serviceAreaModule;
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager calls this to get its configuration. The setup object is fetched through
        // RiderComponentEntryPoint rather than through appComponent.
        return RiderComponentEntryPoint.fromApplication(this).getWorkManagerSetup().createWorkConfiguration();
    }

    @NotNull
    public ServiceAreaRepository getServiceAreaRepository() {
        return appComponent.polygonsUseCaseModule;
    }

    public SessionModel getSessionModel() {
        if (sessionModel == null) {
            sessionModel = new SessionModel();
        }
        return sessionModel;
    }
    public boolean isDebugEnabled() {
        return debugEnabled;
    }
    public boolean isPromoEnabled() {
        return promoEnabled;
    }

    public boolean isLokaliseReady() {
        return lokaliseReady;
    }

    public boolean isInboxEnabled() {
        return inboxEnabled;
    }

    /**
     * True when the Google API client handler reports that its connection is ready.
     * onActivityStarted uses it to notify listener activities.
     */
    public boolean isLoggedIn() {
        return appComponent.getGoogleApiClientHandler().isConnectionReady();
    }

    public boolean isLokaliseConfigured() {
        // All three checks must pass: Lokalise is enabled in AppManagers, and both the SDK token
        // and the project id string resources are non-empty. The checks stop at the first one that
        // fails.
        return AppManagers.Companion.isLokaliseEnabled() && !TextUtils.isEmpty(JsonUtils.getStringResource(this, "string_lokalize_sdk_token"))
                && !TextUtils.isEmpty(JsonUtils.getStringResource(this, "string_lokalize_project_id"));
    }

    public boolean isLokaliseResourcesAvailable() {
        // Checks the configuration first, then guards appComponent against null before asking for
        // the resources, so it can be called before initialize.
        return isLokaliseConfigured() && appComponent != null && appComponent.getLokaliseResources() != null;

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        logger.debug("ActivityLifecycle: onActivityCreated(): " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroying the map screen drops any pending background flag, so a later resume does not
        // report a return from background.
        if (activity instanceof MapActivity) {
            wasInBackground = false;
        }
        logger.debug("ActivityLifecycle: onActivityDestroyed(): " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logger.debug("ActivityLifecycle: onActivityPaused(): " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logger.debug("ActivityLifecycle: onActivityResumed(): " + activity.getClass().getSimpleName());
        logger.debug("ActivityLifecycle: onActivityResumed()  activity.getIntent().hasExtraANALYTICS_PARAM_SOURCE : " + activity.getIntent().hasExtra("source"));

        // Runs once per return from background. The flag is cleared below, so later resumes skip
        // this block until the UI is hidden again.
        if (wasInBackground) {
            // Reads the push payload from the intent. A value of another type stored under this
            // key would throw ClassCastException at this cast.
            TripDetailsNotificationUIModel extra = (TripDetailsNotificationUIModel) activity.getIntent().getSerializableExtra("push_ui_model");
            // Removing the extra stops the same intent from sending the event again on a later
            // resume.
            activity.getIntent().removeExtra("push_ui_model");
            if(extra != null){
                AnalyticsEntryPoint.get().getAnalyticsTracker().trackEvent(new BackFromBackgroundAnalyticsEvent(extra));
            }
            wasInBackground = false;
            logger.debug("INBOX_CHECK, from background");
        }

        // Every resumed activity is attached, whether or not it came back from background.
        attachWrapper(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        logger.debug("ActivityLifecycle: onActivitySaveInstanceState(): " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        logger.debug("ActivityLifecycle: onActivityStarted(): " + activity.getClass().getSimpleName());
        // If the connection is already ready at start, activities that implement
        // GoogleConnectionListener get onConnected with a null bundle.
        if (isLoggedIn()) {
            if (activity instanceof GoogleConnectionListener)
                ((GoogleConnectionListener) activity).onConnected(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logger.debug("ActivityLifecycle: onActivityStopped(): " + activity.getClass().getSimpleName());
        // Undoes the attach made in onActivityResumed.
        detachWrapper(activity);
    }

    @Override
    public void onCreate() {
        AppStartMetrics.onApplicationCreate(this);
        // Set before super.onCreate, so getInstance returns this application during the rest of
        // startup.
        instance = this;
        super.onCreate();
        // A subclass that returns false from isInitRequired skips initialize, which leaves
        // appComponent and logger unset.
        if (isInitRequired()) {
            this.initialize();
        }
        // Paired with onApplicationCreate above, so the Sentry start metrics cover the whole of
        // onCreate.
        AppStartMetrics.onApplicationPostCreate(this);
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setLokaliseReady(boolean lokaliseReady) {
        this.lokaliseReady = lokaliseReady;
    }

    public void setInboxEnabled(boolean inboxEnabled) {
        this.inboxEnabled = inboxEnabled;
    }

    public void setPromoEnabled(boolean promoEnabled){ this.promoEnabled=promoEnabled;}

    protected boolean isInitRequired() {
        return true;
    }

    public void initialize() {
        // The order of these steps matters: the component is created and then started, and only
        // after that are the logger and callbacks set up. This way the lifecycle callbacks, which
        // use both logger and appComponent, are registered only once both exist.
        AppStartupInitializer appStartupInitializer = new AppStartupInitializer(this);
        appComponent = appStartupInitializer.createAppStartServices();
        appStartupInitializer.startApp(appComponent);
        logger = ViaLogger.getLogger(RiderApplication.class);
        registerTrimMemoryCallback();
        registerActivityLifecycleCallbacks(this);
    }
}
