/*
 * Obtains the FcmTokenApi from NetworkModule2, given a Retrofit of the type RetrofitFactory
 * builds; as with the other API factories here, a null result throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import via.rider.features.user_engagement.push_notifications.network.FcmTokenApi;

public final class FcmTokenApiFactory {
  public static FcmTokenApi provideFcmTokenApi(NetworkModule2 networkModule2, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(networkModule2.provideFcmTokenApi(retrofit));
  }
}
