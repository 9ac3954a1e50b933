/*
 * Static provider that creates a SignUpApi from Retrofit through the module's companion, rejecting
 * a null result with NullPointerException.
 */
package via.rider.features.authentication.signup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import via.rider.features.authentication.signup.data.network.SignUpApi;

public final class SignUpApiProvider {
  public static SignUpApi provideSignUpApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(SignUpModule.Companion.provideSignUpApi(retrofit));
  }
}
