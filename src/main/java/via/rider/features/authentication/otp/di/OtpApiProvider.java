package via.rider.features.authentication.otp.di;

import dagger.internal.e;
import dagger.internal.i;

import retrofit2.Retrofit;

import via.rider.features.authentication.otp.data.network.OtpApi;

public final class OtpApiProvider implements e<OtpApi> {
  /**
   * Static; Retrofit goes unchanged to OtpDiModule.provider's provideOtpApi.
   */
  public static OtpApi provideOtpApi(Retrofit retrofit) {
    return i.d(OtpDiModule.provider.provideOtpApi(retrofit));
  }
}
