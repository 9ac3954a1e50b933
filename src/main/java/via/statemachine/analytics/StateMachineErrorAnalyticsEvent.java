/*
 * Turns a recorded state-machine exception into an analytics event whose name and type come from
 * the injected config. The constructor copies state, event and exception details into parameters,
 * including a stack trace cut to the configured length and a location found with the app package
 * name. With a null history element the event has no parameters but still reports the configured
 * name and type.
 */
package via.statemachine.analytics;

import via.analytics.events.AnalyticsEvent;
import via.analytics.events.EventType;
import via.statemachine.exceptions.ExceptionHistoryElement;
import via.statemachine.exceptions.StateMachineException;
import via.statemachine.logging.LoggingMiddleware;
import via.statemachine.utils.ObjectUtils;

public class StateMachineErrorAnalyticsEvent extends AnalyticsEvent {

    IStateMachineErrorAnalyticsLogConfig mLogParams;

    public StateMachineErrorAnalyticsEvent(ExceptionHistoryElement exceptionHistoryElement, IStateMachineErrorAnalyticsLogConfig logParams) {
        mLogParams = logParams;
        if (exceptionHistoryElement != null) {
            addParameter("state", exceptionHistoryElement.getState().getClass().getSimpleName());
            // Only the event name goes through resolveOrNull; the state and exception are read
            // directly.
            addParameter("event", ObjectUtils.resolveOrNull(() -> exceptionHistoryElement.getEvent().getClass().getSimpleName()));
            addParameter("exception_class", exceptionHistoryElement.getException().getClass().getSimpleName());
            addParameter("exception_message", exceptionHistoryElement.getException().getMessage());
            addParameter("exception_stacktrace", getExceptionStackTrace(exceptionHistoryElement));
            addParameter("exception_location", LoggingMiddleware.getExceptionLocation(null, exceptionHistoryElement.getException(), logParams.getAppPackageName()).toString());
        }
    }

    private String getExceptionStackTrace(ExceptionHistoryElement exceptionHistoryElement) {

        try {
            StateMachineException stateMachineException;
            // Other exceptions are wrapped so both kinds render through toStringWithIndentation.
            if (StateMachineException.class.isInstance(exceptionHistoryElement.getException())) {
                stateMachineException = (StateMachineException) exceptionHistoryElement.getException();
            } else {
                stateMachineException = new StateMachineException(exceptionHistoryElement.getException());
            }

            // Truncate to the configured maximum length
            String stacktrace = stateMachineException.toStringWithIndentation(4);
            // Example: a cap of 500 on a 1200-character trace keeps the first 500; a negative cap
            // becomes 0 and yields an empty string.
            return stacktrace.substring(0, Math.min(stacktrace.length(), Math.max(0, mLogParams.getMaxStackTraceLength())));
        } catch (Exception e) {
            return "error getting stacktrace: " + e.getMessage();
        }
    }

    @Override
    public String getName() {
        return mLogParams.getName();
    }

    @Override
    public EventType getType() {
        return mLogParams.getType();
    }
}
