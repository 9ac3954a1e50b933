/*
 * Static provider that obtains a JwtRefreshApi from Retrofit through AuthModule.Providers,
 * throwing NullPointerException when the provided value is null.
 */
package via.rider.features.authentication.jwt.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import via.rider.features.authentication.jwt.data.network.JwtRefreshApi;

public final class JwtRefreshApiProvider {
  public static JwtRefreshApi provideJwtRefreshApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AuthModule.Providers.provideJwtRefreshApi(retrofit));
  }
}
