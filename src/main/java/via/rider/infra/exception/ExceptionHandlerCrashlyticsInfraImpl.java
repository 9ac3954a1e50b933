/*
 * Sends exception reports, log messages and user identity to Firebase Crashlytics, with subclasses
 * deciding whether reporting is on. initHandler must run first, while reporting is enabled, to
 * obtain the Crashlytics instance. Until then, and whenever the subclass reports disabled, every
 * Crashlytics call is skipped. logException still writes a warning and a stack trace locally in
 * all cases.
 */
package via.rider.infra.exception;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import via.rider.infra.logging.ViaLogger;

public abstract class ExceptionHandlerCrashlyticsInfraImpl implements ExceptionHandler {

    protected static final ViaLogger LOGGER = ViaLogger.getLogger(ExceptionHandlerCrashlyticsInfraImpl.class);

    /**
     * Stays null until initHandler runs while Crashlytics is enabled.
     */
    private FirebaseCrashlytics crashlytics;

    /**
     * Checked both at init and on every call, so turning it off later stops reporting even though
     * the instance is kept.
     */
    public abstract boolean isCrashlyticsEnabled();

    /**
     * Both checks are needed: being enabled is not enough if initHandler never ran or ran while
     * disabled, because the instance would still be null.
     */
    private boolean shouldLog() {
        return isCrashlyticsEnabled() && crashlytics != null;
    }

    @Override
    public void initHandler(Context context) {
        if (isCrashlyticsEnabled()) {
            LOGGER.debug("FirebaseCrashlytics is enabled");
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCrashlyticsCollectionEnabled(true);
        } else {
            LOGGER.debug("FirebaseCrashlytics is disabled");
        }
    }

    @Override
    public void logException(Throwable throwable) {
        LOGGER.warning(String.format("%s: %s", throwable.getClass().getName(), throwable.getMessage()));
        throwable.printStackTrace();
        if (shouldLog()) {
            crashlytics.recordException(throwable);
        }
    }

    @Override
    public void logMessage(String message) {
        if (shouldLog()) {
            crashlytics.log(message);
        }
    }

    @Override
    public void setUserId(String userId) {
        if (shouldLog()) {
            crashlytics.setUserId(userId);
        }
    }

    @Override
    public void setUserEmail(String email) {
        if (shouldLog()) {
            // The email is stored as a custom key named "email" rather than through a dedicated
            // user field.
            crashlytics.setCustomKey("email", email);
        }
    }

    @Override
    public void setUserData(String key, Object value) {
        if (shouldLog()) {
            // Only Long and String values are supported; an Integer such as 5 throws
            // TypeCaseNotImplemented. The throw only happens when reporting is active; otherwise
            // unsupported types are silently ignored.
            if (value instanceof Long) {
                crashlytics.setCustomKey(key, ((Long) value).longValue());
            } else if (value instanceof String) {
                crashlytics.setCustomKey(key, (String) value);
            } else {
                throw new TypeCaseNotImplemented(value.getClass());
            }
        }
    }

    @Override
    public void logMessage(int logPriority, String tag, String message) {
        if (!shouldLog()) return;
        crashlytics.log(message);
    }

    private class TypeCaseNotImplemented extends RuntimeException {
        TypeCaseNotImplemented(Class<?> clazz) {
            super("Type Case Not Implemented for " + clazz.getName());
        }
    }
}
