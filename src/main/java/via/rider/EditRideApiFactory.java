/*
 * Creates the EditRideApi by handing a Retrofit instance, the type RetrofitFactory supplies, to
 * NetworkModule2.provideEditRideApi; a null result throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import via.rider.features.edit_ride_in_wfr.network.EditRideApi;

public final class EditRideApiFactory {
  public static EditRideApi provideEditRideApi(NetworkModule2 networkModule2, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(networkModule2.provideEditRideApi(retrofit));
  }
}
