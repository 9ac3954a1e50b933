/*
 * Builds ApiRequest.Options for Dagger from two injected string suppliers, one for the API key and
 * one for the account id. get() resolves both providers on every call and hands the results to
 * newInstance, which constructs a new Options each time. create only wraps the constructor.
 */
package com.stripe.android.core.networking;

import kotlin.jvm.functions.Function0;

public final class ApiRequestOptionsFactory implements dagger.internal.Factory<ApiRequest.Options> {
    private final javax.inject.Provider<Function0<String>> apiKeyProvider;
    private final javax.inject.Provider<Function0<String>> stripeAccountIdProvider;

    public ApiRequestOptionsFactory(javax.inject.Provider<Function0<String>> apiKeyProvider, javax.inject.Provider<Function0<String>> stripeAccountIdProvider) {
        this.apiKeyProvider = apiKeyProvider;
        this.stripeAccountIdProvider = stripeAccountIdProvider;
    }

    public static ApiRequestOptionsFactory create(javax.inject.Provider<Function0<String>> apiKeyProvider, javax.inject.Provider<Function0<String>> stripeAccountIdProvider) {
        return new ApiRequestOptionsFactory(apiKeyProvider, stripeAccountIdProvider);
    }

    public static ApiRequest.Options newInstance(Function0<String> apiKey, Function0<String> stripeAccountId) {
        return new ApiRequest.Options(apiKey, stripeAccountId);
    }

    @Override // javax.inject.Provider
    public ApiRequest.Options get() {
        // The Function0 suppliers go into Options as they are, and no string is read from them
        // here.
        return newInstance(this.apiKeyProvider.get(), this.stripeAccountIdProvider.get());
    }
}
