package via.rider.features.deeplinks.di;

import dagger.internal.e;
import dagger.internal.i;

import via.rider.features.deeplinks.repository.DeeplinkRepository;

public final class DeeplinkRepositoryFactory implements e<DeeplinkRepository> {
    public static DeeplinkRepository provideDeeplinkRepository(DeeplinkModule instance) {
        // Takes nothing beyond the module, and each call reaches it again.
        return i.d(instance.provideRepository());
    }
}
