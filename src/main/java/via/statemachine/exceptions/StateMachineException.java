package via.statemachine.exceptions;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Base of every state machine exception. It is unchecked, and it remembers whether it was already
 * written to the state machine's error history, so a rethrown copy is not recorded twice.
 */
public class StateMachineException extends RuntimeException {

    private boolean mWasWrittenToErrorHistory;

    public StateMachineException(Exception exception) {
        this(exception, false);
    }

    /**
     * Wraps the exception, keeping its message and using it as the cause.
     */
    public StateMachineException(Exception exception, boolean wasWrittenToErrorHistory) {
        super(exception != null ? exception.getMessage() : null, exception);
        mWasWrittenToErrorHistory = wasWrittenToErrorHistory;
    }

    public StateMachineException(String message, boolean wasWrittenToErrorHistory) {
        super(message);
        mWasWrittenToErrorHistory = wasWrittenToErrorHistory;
    }

    public StateMachineException(String message, Exception cause, boolean wasWrittenToErrorHistory) {
        super(message, cause);
        mWasWrittenToErrorHistory = wasWrittenToErrorHistory;
    }

    public void setWasWrittenToErrorHistory(boolean wasWrittenToErrorHistory) {
        mWasWrittenToErrorHistory = wasWrittenToErrorHistory;
    }

    public boolean wasWrittenToErrorHistory() {
        return mWasWrittenToErrorHistory;
    }

    /**
     * Same layout as TypeAndPayload.toStringWithIndentation: each line gets indentationLevel
     * spaces plus four. The stack trace of this exception is followed by those of its causes.
     */
    public String toStringWithIndentation(int indentationLevel) {
        return toStringWithIndentation(this, indentationLevel);
    }

    static String toStringWithIndentation(Throwable throwable, int indentationLevel) {
        StringBuilder whitespaceBuilder = new StringBuilder();
        for (int i = 0; i < indentationLevel; i++) {
            whitespaceBuilder.append(" ");
        }

        if (throwable == null) {
            return "null";
        }

        StringBuilder stackTraceBuilder = new StringBuilder();
        // Causes are followed until one repeats, so a cyclic cause chain still ends.
        Set<Throwable> visited = Collections.newSetFromMap(new IdentityHashMap<>());
        Throwable current = throwable;
        while (current != null && visited.add(current)) {
            if (current != throwable) {
                stackTraceBuilder.append(whitespaceBuilder).append("    Caused by: ")
                        .append(current.getClass().getName()).append(": ").append(current.getMessage()).append("\n");
            }
            for (StackTraceElement element : current.getStackTrace()) {
                stackTraceBuilder.append(whitespaceBuilder).append("        at ").append(element).append("\n");
            }
            current = current.getCause();
        }

        return "{\n" +
                whitespaceBuilder + "    Type: " + throwable.getClass().getName() + "\n" +
                whitespaceBuilder + "    Message: " + throwable.getMessage() + "\n" +
                whitespaceBuilder + "    Stacktrace:\n" +
                stackTraceBuilder +
                whitespaceBuilder + "}";
    }
}
