package via.statemachine.utils;

/**
 * Receives the result of an action.
 */
public interface ActionCallback<T> {
    void call(T result);
}
