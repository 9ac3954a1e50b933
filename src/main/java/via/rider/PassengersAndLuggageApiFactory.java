/*
 * Creates the PassengersAndLuggageApi from a Retrofit instance through NetworkModule2;
 * GetPassengersAndLuggageUseCaseFactory takes this API as its last input. A null result throws
 * NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import via.rider.features.passengers_and_luggage.network.PassengersAndLuggageApi;

public final class PassengersAndLuggageApiFactory {
  public static PassengersAndLuggageApi providePassengersAndLuggageApi(
      NetworkModule2 networkModule2, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(networkModule2.providePassengersAndLuggageApi(retrofit));
  }
}
