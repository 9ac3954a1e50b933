package via.statemachine.interfaces;

/**
 * Returned by subscriptions; cancel removes the subscribed listener.
 */
public interface Cancelable {
    void cancel();
}
