package via.rider.features.authentication.login.di;

import dagger.internal.e;
import dagger.internal.i;

import retrofit2.Retrofit;

import via.rider.features.authentication.login.data.network.LoginApi;

public final class LoginApiProvider implements e<LoginApi> {
  /**
   * Static; Retrofit goes unchanged to LoginModule.provider, and its result passes through i.d.
   */
  public static LoginApi provideLoginApi(Retrofit retrofit) {
    return i.d(LoginModule.provider.provideLoginApi(retrofit));
  }
}
