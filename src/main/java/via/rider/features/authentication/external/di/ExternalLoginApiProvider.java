/*
 * Static provider that creates an ExternalLoginApi from a Retrofit instance via the module's
 * nested provider, and rejects a null result with a NullPointerException.
 */
package via.rider.features.authentication.external.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import via.rider.features.authentication.external.data.network.ExternalLoginApi;

public final class ExternalLoginApiProvider {
  public static ExternalLoginApi provideExternalLoginApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ExternalLoginModule.ExternalLoginApiProvider.createExternalLoginApi(retrofit));
  }
}
