/*
 * Holds an error's exception and its handlers, keyed by announcement button action, and gives
 * typed access to the exception: either a direct cast, or a mapping applied only when the
 * exception matches a class, with a default returned otherwise.
 */
package via.rider.statemachine.viewaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Objects;

import via.rider.infra.entity.announcement.AnnouncementButtonAction;
import via.smvvm.BaseViewModel;
import via.statemachine.utils.ObjectUtils;

public class ErrorInfo {
    private Exception exception;
    private Map<AnnouncementButtonAction, ButtonActionHandler> actionHandlers;
    private Long timestamp;

    public Map<AnnouncementButtonAction, ButtonActionHandler> getActionHandlers() {
        return actionHandlers;
    }

    /**
     * Class.cast throws ClassCastException when the exception is of another type and returns null
     * when no exception is stored.
     */
    public <T extends Exception> T castException(Class<T> clz) {
        return clz.cast(exception);
    }

    public Exception getException() {
        return exception;
    }

    @Nullable
    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ErrorInfo errorInfo = (ErrorInfo) o;
        // Only the exception and the handlers take part in equality and hashing, so two instances
        // that differ only in timestamp are equal.
        return Objects.equals(exception, errorInfo.exception) &&
                Objects.equals(actionHandlers, errorInfo.actionHandlers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(exception, actionHandlers);
    }

    /**
     * Returns the default when the exception is not an instance of cls or when the mapper throws,
     * because every Throwable is swallowed; for example, asking for IOException while an
     * IllegalStateException is stored gives defaultValue.
     */
    private <CLS extends Throwable, T> T applyIfInstance(@NonNull Class<CLS> cls, @NonNull BaseViewModel.StateMapper<CLS, T> exceptionStateMapper, @Nullable T defaultValue) {
        try {
            if(cls.isInstance(exception)) {
                return exceptionStateMapper.map(cls.cast(exception));
            }
        } catch (Throwable ignored) {}

        return defaultValue;
    }

    public<CLS extends Throwable, T> T resolveException(@NonNull Class<CLS> cls, @NonNull BaseViewModel.StateMapper<CLS, T> exceptionStateMapper, @Nullable T defaultValue) {
        if(exception != null) {
            return ObjectUtils.resolveOrElse(() -> applyIfInstance(cls, exceptionStateMapper, defaultValue), defaultValue);
        }

        return defaultValue;
    }
}
