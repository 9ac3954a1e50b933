package via.rider.features.authentication.external.di;

import dagger.internal.e;
import dagger.internal.i;

import retrofit2.Retrofit;

import via.rider.features.authentication.external.data.network.ExternalLoginApi;

public final class ExternalLoginApiProvider implements e<ExternalLoginApi> {
  /**
   * Static; Retrofit is handed unchanged to ExternalLoginModule.provider, and its result passes
   * through i.d.
   */
  public static ExternalLoginApi provideExternalLoginApi(Retrofit retrofit) {
    return i.d(ExternalLoginModule.provider.provideExternalLoginApi(retrofit));
  }
}
