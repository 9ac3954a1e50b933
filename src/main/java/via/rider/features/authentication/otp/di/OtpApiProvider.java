/*
 * Static provider that creates an OtpApi from Retrofit via the module's companion, throwing
 * NullPointerException on a null result.
 */
package via.rider.features.authentication.otp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import via.rider.features.authentication.otp.data.network.OtpApi;

public final class OtpApiProvider {
  public static OtpApi provideOtpApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(OtpDiModule.Companion.createOtpApi(retrofit));
  }
}
