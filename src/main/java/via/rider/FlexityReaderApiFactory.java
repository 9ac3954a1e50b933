/*
 * Obtains the FlexityReaderApi by passing a Retrofit, the type RetrofitFactory supplies, to
 * NetworkModule2.provideFlexityReaderApi; a null result throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import via.rider.features.flexity_reader.data.network.FlexityReaderApi;

public final class FlexityReaderApiFactory {
  public static FlexityReaderApi provideFlexityReaderApi(NetworkModule2 networkModule2, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(networkModule2.provideFlexityReaderApi(retrofit));
  }
}
