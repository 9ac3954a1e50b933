/*
 * Dagger factory that builds a new onboarding repository from the Context supplied by the provider
 * on each get() call, with no caching.
 */
package via.rider.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserOnboardingRepository_Factory implements Factory<UserOnboardingRepository> {
    private final Provider<Context> contextProvider;

    private UserOnboardingRepository_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public UserOnboardingRepository get() {
        return newInstance(contextProvider.get());
    }

    public static UserOnboardingRepository_Factory create(Provider<Context> contextProvider) {
        return new UserOnboardingRepository_Factory(contextProvider);
    }

    /**
     * Static, so callers that already hold a Context can build the repository without a provider.
     */
    public static UserOnboardingRepository newInstance(Context context) {
        return new UserOnboardingRepository(context);
    }
}
