/*
 * One shared instance fans each ExceptionHandler call out to every listener added to it, in the
 * order they were added. Listeners sit in a CopyOnWriteArrayList, so another thread may add one
 * while a loop runs; that loop works on a snapshot and does not see the new listener.
 */
package via.rider.infra.exception;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-wide exception handler: passes every call on to the handlers added with addListener.
 */
public class ExceptionHandlerWrapper implements ExceptionHandler {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ExceptionHandlerWrapper sInstance = new ExceptionHandlerWrapper();

    private final List<ExceptionHandler> mListeners = new CopyOnWriteArrayList<>();

    private ExceptionHandlerWrapper() {
    }

    public static ExceptionHandlerWrapper getInstance() {
        return sInstance;
    }

    /**
     * Adding the same handler twice makes it receive every later call twice; a listener added
     * after initHandler ran is not initialized by that earlier call.
     */
    public void addListener(ExceptionHandler listener) {
        mListeners.add(listener);
    }

    @Override
    public void initHandler(Context context) {
        for (ExceptionHandler listener : mListeners) {
            listener.initHandler(context);
        }
    }

    /**
     * No try/catch surrounds each listener: if one throws, the exception leaves this method and
     * later listeners miss the call. With no listeners, every method does nothing.
     */
    @Override
    public void logException(Throwable throwable) {
        for (ExceptionHandler listener : mListeners) {
            listener.logException(throwable);
        }
    }

    @Override
    public void logMessage(String message) {
        for (ExceptionHandler listener : mListeners) {
            listener.logMessage(message);
        }
    }

    @Override
    public void logMessage(int logPriority, String tag, String message) {
        for (ExceptionHandler listener : mListeners) {
            listener.logMessage(logPriority, tag, message);
        }
    }

    @Override
    public void setUserId(String userId) {
        for (ExceptionHandler listener : mListeners) {
            listener.setUserId(userId);
        }
    }

    @Override
    public void setUserEmail(String email) {
        for (ExceptionHandler listener : mListeners) {
            listener.setUserEmail(email);
        }
    }

    @Override
    public void setUserData(String key, Object value) {
        for (ExceptionHandler listener : mListeners) {
            listener.setUserData(key, value);
        }
    }
}
