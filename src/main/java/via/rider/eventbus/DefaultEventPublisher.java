package via.rider.eventbus;

import org.greenrobot.eventbus.c;

/**
 * Default implementation of {@link EventPublisher} that delegates to {@link org.greenrobot.eventbus.c}.
 */
public class DefaultEventPublisher implements EventPublisher {

    /**
     * {@inheritDoc}
     * <p>Delegates to {@link org.greenrobot.eventbus.c#o(Object)}.</p>
     */
    @Override
    public void post(Object event) {
        // No instance is cached here; c.c() is looked up on every post, sticky post and
        // unregister, so this class holds no state.
        c.c().o(event);
    }

    /**
     * {@inheritDoc}
     * <p>Delegates to {@link org.greenrobot.eventbus.c#k(Object)}.</p>
     */
    @Override
    public void postSticky(Object event) {
        c.c().k(event);
    }

    /**
     * {@inheritDoc}
     * <p>Delegates to {@link org.greenrobot.eventbus.c#q(Object)}.</p>
     */
    @Override
    public void unregister(Object subscriber) {
        c.c().q(subscriber);
    }
}
