package via.rider.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Default implementation of {@link EventPublisher} that delegates to {@link org.greenrobot.eventbus.EventBus}.
 */
public class DefaultEventPublisher implements EventPublisher {

    /**
     * {@inheritDoc}
     * <p>Delegates to {@link org.greenrobot.eventbus.EventBus#post(Object)}.</p>
     */
    @Override
    public void post(Object event) {
        // No instance is cached here; c.c() is looked up on every post, sticky post and
        // unregister, so this class holds no state.
        EventBus.getDefault().post(event);
    }

    /**
     * {@inheritDoc}
     * <p>Delegates to {@link org.greenrobot.eventbus.EventBus#postSticky(Object)}.</p>
     */
    @Override
    public void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * {@inheritDoc}
     * <p>Delegates to {@link org.greenrobot.eventbus.EventBus#unregister(Object)}.</p>
     */
    @Override
    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
