/*
 * Declares Retrofit calls to Google's web services. Each @GET carries an absolute URL, and
 * Retrofit uses that in place of the client's base URL. Each call takes the API key as a query
 * parameter and returns a Call that the caller executes or enqueues.
 */
package via.rider.frontend;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import via.rider.frontend.response.GoogleDirectionsResponse;
import via.rider.frontend.response.GoogleGeocodeResponse;
import via.rider.frontend.response.GoogleGeocodeWebResponse;
import via.rider.frontend.response.GooglePlacesResponse;
import via.rider.frontend.response.GoogleSnapToRoadResponse;

/**
 * Google's map web services, called directly (not through the backend's maps proxy) with the
 * app's API key: place autocomplete and details, geocoding both ways, walking directions and
 * snapping a path to roads.
 */
public interface GoogleApi {

    String MAPS_API = "https://maps.googleapis.com/maps/api/";
    String ROADS_API = "https://roads.googleapis.com/v1/";

    /**
     * location and radius bias the predictions. Retrofit leaves out a null query value, so a null
     * location or radius sends the input with no bias.
     */
    @GET(MAPS_API + "place/autocomplete/json")
    Call<GoogleGeocodeWebResponse> getAutocomplete(@Query("input") String address,
                                                   @Query("key") String key,
                                                   @Query("location") String location,
                                                   @Query("radius") String radius,
                                                   @Query("sessiontoken") String sessionToken);

    /**
     * Walking mode is fixed in the path, and Retrofit appends the query parameters after it.
     */
    @GET(MAPS_API + "directions/json?mode=walking")
    Call<GoogleDirectionsResponse> getDirections(@Query("origin") String origin,
                                                 @Query("destination") String destination,
                                                 @Query("key") String key);

    @GET(MAPS_API + "geocode/json")
    Call<GoogleGeocodeResponse> getGoogleGeocode(@Query("key") String key,
                                                 @Query("address") String address);

    @GET(MAPS_API + "place/details/json")
    Call<GooglePlacesResponse> getPlaces(@Query("place_id") String placeId,
                                         @Query("key") String key,
                                         @Query("sessiontoken") String sessionToken);

    /**
     * Same endpoint as getGoogleGeocode. Sending latlng instead of address makes it a reverse
     * lookup, with the point written as "lat,lng".
     */
    @GET(MAPS_API + "geocode/json")
    Call<GoogleGeocodeResponse> getGoogleReverseGeocode(@Query("key") String key,
                                                        @Query("latlng") String latLng);

    /**
     * interpolate is sent as "true" or "false". path lists the points as "lat,lng|lat,lng".
     */
    @GET(ROADS_API + "snapToRoads")
    Call<GoogleSnapToRoadResponse> getSnapToRoad(@Query("path") String path,
                                                 @Query("interpolate") boolean interpolate,
                                                 @Query("key") String key);
}
