package via.rider.common.dispatcher;

import dagger.internal.e;
import dagger.internal.i;

import kotlinx.coroutines.J;

public final class DispatcherFactory implements e<J> {

    /**
     * Returns DefaultDispatcherProvider's default dispatcher. get() adds nothing, so each call
     * asks the provider again.
     */
    public static J provideDispatcher() {
        DefaultDispatcherProvider instance = DefaultDispatcherProvider.INSTANCE;
        J defaultDispatcher = instance.defaultDispatcher();
        return i.d(defaultDispatcher);
    }

    public J get() {
        return provideDispatcher();
    }
}
