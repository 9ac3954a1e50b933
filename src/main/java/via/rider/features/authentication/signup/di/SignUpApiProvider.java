package via.rider.features.authentication.signup.di;

import dagger.internal.e;
import dagger.internal.i;

import retrofit2.Retrofit;

import via.rider.features.authentication.signup.data.network.SignUpApi;

public final class SignUpApiProvider implements e<SignUpApi> {
  public static SignUpApi provideSignUpApi(Retrofit retrofit) {
    // Goes through SignUpModule.apiProvider, unlike the other modules' field named provider.
    return i.d(SignUpModule.apiProvider.provideSignUpApi(retrofit));
  }
}
