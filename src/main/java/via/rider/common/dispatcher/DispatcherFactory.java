/*
 * Dagger factory that supplies the default CoroutineDispatcher from the DefaultDispatcherProvider
 * singleton through one static method that get also uses; a null dispatcher is rejected by the
 * Preconditions check.
 */
package via.rider.common.dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherFactory implements Factory<CoroutineDispatcher> {

    public static CoroutineDispatcher provideDispatcher() {
        DefaultDispatcherProvider instance = DefaultDispatcherProvider.INSTANCE;
        CoroutineDispatcher defaultDispatcher = instance.getDefaultDispatcher();
        return Preconditions.checkNotNullFromProvides(defaultDispatcher);
    }

    public CoroutineDispatcher get() {
        return provideDispatcher();
    }
}
