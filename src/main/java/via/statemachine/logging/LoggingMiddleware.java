/*
 * Wraps a state machine's dispatcher so each event passing through it is logged with a running
 * transition number and the current state type, then handed on. Exceptions are rethrown unchanged
 * after being logged by kind. Builder-instantiation errors are not logged at all. Unhandled events
 * get a debug line and a warning. Anything else is logged as an error that points at the nearest
 * app or state-machine stack frame. printErrorHistory separately formats a list of past
 * exceptions.
 */
package via.statemachine.logging;

import java.util.ArrayList;

import via.statemachine.Event;
import via.statemachine.StateMachine;
import via.statemachine.exceptions.ExceptionHistoryElement;
import via.statemachine.exceptions.InstantiationWithoutBuilderException;
import via.statemachine.exceptions.UnhandledEventException;
import via.statemachine.interfaces.Dispatcher;
import via.statemachine.interfaces.Middleware;

public class LoggingMiddleware implements Middleware {

    private static final String TAG = "LoggingMiddleware";
    public static final String STATE_TRANSITION_PREFIX = "state transition ";

    private ILogger mLogger;
    private String mAppPackageName;
    /**
     * Static, so every instance and machine shares one counter. It is incremented only before each
     * dispatch and is never reset.
     */
    public static int indexOfStateTransition = 0;

    public LoggingMiddleware(ILogger logger, String appPackageName) {
        mLogger =  logger;
        mAppPackageName = appPackageName;
    }

    @Override
    public Dispatcher create(StateMachine stateMachine, Dispatcher dispatcher) {
        return createLoggingMiddleware(stateMachine, dispatcher);
    }

    public Dispatcher createLoggingMiddleware(StateMachine stateMachine, Dispatcher dispatcher) {
        // The returned dispatcher logs before delegating, so the dispatch line appears even when
        // the wrapped dispatcher throws.
        return event -> {
            try {
                // Pre-increment numbers the first event 1. The unhandled-event branch below reuses
                // that number without incrementing.
                mLogger.d(TAG,
                        STATE_TRANSITION_PREFIX + (++indexOfStateTransition) +
                                ": dispatching event " + event.getClass().getSimpleName() +
                                " during state " + stateMachine.getStateType().getSimpleName());

                mLogger.d(TAG, "event specifics: \n" + event);
                dispatcher.dispatch(event);

            } catch (InstantiationWithoutBuilderException e) {
                // Rethrown without logging anything, which keeps it out of the generic Exception
                // branch below.
                throw e;

            } catch (UnhandledEventException e) {
                // The state is read after the failed dispatch; the message reports the machine as
                // staying in it.
                mLogger.d(TAG, STATE_TRANSITION_PREFIX + indexOfStateTransition +
                        ": unhandled event " + event.getClass().getSimpleName() +
                        ". staying in state " + stateMachine.getStateType().getSimpleName());

                mLogger.w("StateMachineException", "UnhandledEventException while dispatching Event \n" + event);
                throw e;

            } catch (Exception e) {
                // Null when no suitable frame is found, in which case the event itself is logged
                // instead of a location.
                ExceptionLocation exceptionLocation = getExceptionLocation(mLogger, e, mAppPackageName);
                mLogger.e("StateMachineException!!!",
                        exceptionLocation != null ? exceptionLocation.toString()
                                : "\nError while dispatching Event \n" + event, e);
                throw e;
            }
        };
    }

    public ILogger getLogger() {
        return mLogger;
    }

    public void setLogger(ILogger logger) {
        mLogger = logger;
    }

    /**
     * Puts a dashed separator before each element and one after the last, then logs the result as
     * an error when isError is true, else as a warning. An empty list yields only the header and
     * one separator.
     */
    public void printErrorHistory(ArrayList<ExceptionHistoryElement> exceptionHistoryElements, boolean isError) {
        String errorHistoryStr = "Statemachine error history:";

        for (ExceptionHistoryElement element : exceptionHistoryElements) {
            errorHistoryStr += "\n-----------------------------------------\n" + element.toString();
        }
        errorHistoryStr += "\n-----------------------------------------";

        if (isError) {
            mLogger.e(TAG, "\n!!! State Machine Error !!! " + errorHistoryStr);
        } else {
            mLogger.w(TAG, "\nState Machine Past errors:" + errorHistoryStr);
        }
    }

    /**
     * Holder for one stack frame's class, method and line, printed as class$method:line.
     */
    public static class ExceptionLocation {
        public String className;
        public String methodName;
        public int lineNumber;

        public ExceptionLocation(String className, String methodName, int lineNumber) {
            this.className = className;
            this.methodName = methodName;
            this.lineNumber = lineNumber;
        }

        @Override
        public String toString() {
            return "ExceptionLocation {\n    " + className + "$" + methodName + ":" + lineNumber + "\n}";
        }
    }

    /**
     * The result is always the frame checked just before the loop stops, or null. It logs through
     * the given logger only if building the location fails and the logger is non-null.
     */
    public static ExceptionLocation getExceptionLocation(ILogger logger, Exception e, String appPackageName) {
        //Get Exception location

        StackTraceElement[] fullStackTrace = e.getStackTrace();

        StackTraceElement errorCaller = null;
        StackTraceElement errorLocation = null;

        int i = 0;
        int finalIndex = fullStackTrace.length;

        //Walk the stack from the innermost frame while it stays in the app or state machine package;
        //the reported location is the frame preceding the first one checked outside of them.
        boolean isInStateMachinePackage = true;

        // Example: frames app.A, via.statemachine.B, java.C give errorCaller B. If every frame
        // matches, the loop runs off the end and the second-to-last frame is reported. If the
        // innermost frame fails the check, or the trace is empty, errorCaller stays null.
        while (isInStateMachinePackage && i >= 0 && i < finalIndex) {
            errorCaller = errorLocation;
            errorLocation = fullStackTrace[i];
            String errorLocationOuterClassName = errorLocation.getClassName();

            // Substring matching, so any class whose name merely contains either package string
            // counts as inside.
            isInStateMachinePackage = errorLocationOuterClassName.contains(appPackageName) || errorLocationOuterClassName.contains(StateMachine.class.getPackage().getName());
            i++;
        }

        if (errorCaller != null) {
            try {
                return new ExceptionLocation(errorCaller.getClassName(), errorCaller.getMethodName(), errorCaller.getLineNumber());
            } catch (Throwable parseExcepetion){
                if (logger !=null) {
                    logger.e(TAG, "Error while parsing Exception Location", parseExcepetion);
                }
                return null;
            }
        } else {
            return null;
        }
    }
}
