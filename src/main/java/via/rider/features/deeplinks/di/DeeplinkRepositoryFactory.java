/*
 * Obtains the DeeplinkRepository from DeeplinkModule.provideRepository, and throws a
 * NullPointerException if the module returns null.
 */
package via.rider.features.deeplinks.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.deeplinks.repository.DeeplinkRepository;

public final class DeeplinkRepositoryFactory {
    public static DeeplinkRepository provideDeeplinkRepository(DeeplinkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideRepository());
    }
}
