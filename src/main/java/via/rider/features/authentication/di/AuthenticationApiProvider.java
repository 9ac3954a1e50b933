package via.rider.features.authentication.di;

import dagger.internal.e;
import dagger.internal.i;

import retrofit2.Retrofit;

import via.rider.features.authentication.data.network.AuthenticationApi;

public final class AuthenticationApiProvider implements e<AuthenticationApi> {
  /**
   * Static; the Retrofit argument goes unchanged to AuthenticationApiModule.provider, and its
   * result passes through i.d.
   */
  public static AuthenticationApi provideAuthenticationApi(Retrofit retrofit) {
    return i.d(AuthenticationApiModule.provider.provideAuthenticationApi(retrofit));
  }
}
