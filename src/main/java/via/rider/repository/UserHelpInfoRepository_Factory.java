/*
 * Dagger factory that builds a new help-info repository from the provider's Context on each get()
 * call, so nothing is cached here.
 */
package via.rider.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserHelpInfoRepository_Factory implements Factory<UserHelpInfoRepository> {
    private final Provider<Context> contextProvider;

    private UserHelpInfoRepository_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public UserHelpInfoRepository get() {
        return newInstance(contextProvider.get());
    }

    public static UserHelpInfoRepository_Factory create(Provider<Context> contextProvider) {
        return new UserHelpInfoRepository_Factory(contextProvider);
    }

    /**
     * Static, so callers that already hold a Context can build the repository without a provider.
     */
    public static UserHelpInfoRepository newInstance(Context context) {
        return new UserHelpInfoRepository(context);
    }
}
