package via.rider.eventbus;

/**
 * Interface for publishing events to subscribers in the app.
 */
public interface EventPublisher {

    /**
     * Posts an event.
     *
     * @param event The event object to post
     */
    void post(Object event);

    /**
     * Posts a sticky event.
     *
     * @param event The sticky event to post
     */
    void postSticky(Object event);

    /**
     * Removes a subscriber.
     *
     * @param subscriber The subscriber to remove
     */
    void unregister(Object subscriber);
}
