/*
 * Declares the Retrofit endpoints of the geocoding service: text search, walking directions
 * between two points, address-to-location, place-to-location and location-to-address lookups.
 * Every method takes a projection plus X-Via-Actor and session-token headers. None of them has a
 * default, so each caller must supply all three.
 */
package via.rider.frontend

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import via.rider.frontend.response.geocode.address_of_location.AddressOfLocationResponse
import via.rider.frontend.response.geocode.location_of_address.LocationOfAddressResponse
import via.rider.frontend.response.geocode.location_of_place.LocationOfPlaceResponse
import via.rider.frontend.response.geocode.search.SearchResponse
import via.rider.frontend.response.geocode.walking_directions_by_locations.WalkingDirectionsByLocationsResponse

interface ViaGeocodeApi {

    /**
     * Retrofit leaves a query argument out when it is null, so a search with no radius filter or
     * focus point just passes null for filterByRadius, focusPointLat and focusPointLng.
     */
    @GET("/geocoding-service/search")
    fun getGeocodeSearch(
        @Query("projection") projection: String,
        @Query("search_text") searchText: String,
        @Query("search_of") searchOf: String,
        @Query("search_mode") searchMode: String,
        @Query("filter_by_radius") filterByRadius: Int?,
        @Query("limit") limit: Int,
        @Query("map_to_display_on") mapToDisplayOn: String,
        @Query("focus_point_lat") focusPointLat: Double?,
        @Query("focus_point_lng") focusPointLng: Double?,
        @Header("X-Via-Actor") xViaActor: String,
        @Header("session-token") sessionToken: String
    ): Call<SearchResponse>

    /**
     * The Boolean named radius is sent as suggest_alternative_routing; all four coordinates are
     * non-null and always present in the query.
     */
    @GET("/geocoding-service/walking-directions-by-locations")
    fun getWalkingDirectionsByLocations(
        @Query("projection") projection: String,
        @Query("origin_lat") originLat: Double,
        @Query("origin_lng") originLng: Double,
        @Query("destination_lat") destinationLat: Double,
        @Query("destination_lng") destinationLng: Double,
        @Query("units") units: String,
        @Query("suggest_alternative_routing") radius: Boolean,
        @Header("X-Via-Actor") xViaActor: String,
        @Header("session-token") sessionToken: String
    ): Call<WalkingDirectionsByLocationsResponse>

    /**
     * The searchText argument is sent under the address key, not search_text as in
     * getGeocodeSearch.
     */
    @GET("/geocoding-service/location-of-address")
    fun getLocationOfAddress(
        @Query("projection") projection: String,
        @Query("address") searchText: String,
        @Query("search_mode") searchMode: String,
        @Query("limit") limit: Int,
        @Query("map_to_display_on") mapToDisplayOn: String,
        @Header("X-Via-Actor") xViaActor: String,
        @Header("session-token") sessionToken: String
    ): Call<LocationOfAddressResponse>

    /**
     * Each element of place becomes its own place query parameter; a null lat or lng drops that
     * focus coordinate from the query.
     */
    @GET("/geocoding-service/location-of-place")
    fun getLocationOfPlace(
        @Query("projection") projection: String,
        @Query("focus_point_lat") lat: Double?,
        @Query("focus_point_lng") lng: Double?,
        @Query("place") place: List<String>,
        @Header("X-Via-Actor") xViaActor: String,
        @Header("session-token") sessionToken: String
    ): Call<LocationOfPlaceResponse>

    /**
     * Reverse lookup; here the coordinates come first in the parameter list, while the other
     * methods start with projection.
     */
    @GET("/geocoding-service/address-of-location")
    fun getAddressOfLocation(
        @Query("location_lat") locationLat: Double,
        @Query("location_lng") locationLng: Double,
        @Query("projection") projection: String,
        @Query("limit") limit: Int,
        @Query("map_to_display_on") mapToDisplayOn: String,
        @Header("X-Via-Actor") xViaActor: String,
        @Header("session-token") sessionToken: String
    ): Call<AddressOfLocationResponse>

}
