package via.rider.features.authentication.jwt.di;

import dagger.internal.e;
import dagger.internal.i;

import retrofit2.Retrofit;

import via.rider.features.authentication.jwt.data.network.JwtRefreshApi;

public final class JwtRefreshApiProvider implements e<JwtRefreshApi> {
  /**
   * Uses AuthModule.INSTANCE, the same module object RetrofitProvider uses to build Retrofit.
   */
  public static JwtRefreshApi provideJwtRefreshApi(Retrofit retrofit) {
    return i.d(AuthModule.INSTANCE.provideJwtRefreshApi(retrofit));
  }
}
