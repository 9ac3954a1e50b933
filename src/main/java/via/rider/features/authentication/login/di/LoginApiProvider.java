/*
 * Static provider that creates a LoginApi from Retrofit through the module's nested Provider,
 * rejecting a null result with NullPointerException.
 */
package via.rider.features.authentication.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import via.rider.features.authentication.login.data.network.LoginApi;

public final class LoginApiProvider {
  public static LoginApi provideLoginApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(LoginModule.Provider.provideLoginApi(retrofit));
  }
}
