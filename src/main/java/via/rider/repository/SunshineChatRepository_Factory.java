/*
 * Dagger factory that builds a new chat repository from the Context supplied by the provider on
 * each get() call, so instances are not shared.
 */
package via.rider.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SunshineChatRepository_Factory implements Factory<SunshineChatRepository> {
    private final Provider<Context> contextProvider;

    private SunshineChatRepository_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SunshineChatRepository get() {
        return newInstance(contextProvider.get());
    }

    public static SunshineChatRepository_Factory create(Provider<Context> contextProvider) {
        return new SunshineChatRepository_Factory(contextProvider);
    }

    /**
     * Static, so callers that already hold a Context can build the repository without a provider.
     */
    public static SunshineChatRepository newInstance(Context context) {
        return new SunshineChatRepository(context);
    }
}
