package via.rider.features.consent_manager;

import dagger.internal.e;
import dagger.internal.i;

import via.rider.RiderPreferences;
import via.rider.repository.RiderConsentStatusRepository;

public final class RiderConsentStatusRepositoryFactory implements e<RiderConsentStatusRepository> {
    public static RiderConsentStatusRepository provideConsentStatusRepository(ConsentManagerModule module,
            RiderPreferences preferences) {
        // Built from RiderPreferences alone. Each call reaches the module again.
        return i.d(module.provideRiderConsentStatusRepository(preferences));
    }
}
