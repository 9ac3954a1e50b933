/*
 * Static provider that builds an AuthenticationApi from a Retrofit instance through the module's
 * companion, failing with NullPointerException if that returns null.
 */
package via.rider.features.authentication.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import via.rider.features.authentication.data.network.AuthenticationApi;

public final class AuthenticationApiProvider {
  public static AuthenticationApi provideAuthenticationApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AuthenticationApiModule.Companion.provideAuthenticationApi(retrofit));
  }
}
