/*
 * Builds a RiderConsentStatusRepository from RiderPreferences through ConsentManagerModule, and
 * throws a NullPointerException if the module returns null.
 */
package via.rider.features.consent_manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.RiderPreferences;
import via.rider.repository.RiderConsentStatusRepository;

public final class RiderConsentStatusRepositoryFactory {
    public static RiderConsentStatusRepository provideConsentStatusRepository(ConsentManagerModule module,
            RiderPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(module.provideRiderConsentStatusRepository(preferences));
    }
}
