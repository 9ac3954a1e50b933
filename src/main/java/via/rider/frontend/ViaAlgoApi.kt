/*
 * Declares the Retrofit endpoints for points of interest on the layers service: a search by
 * geography, a lookup by UUIDs and a list of place types. Each call sends an x-via-actor header
 * whose default is the app's package name.
 */
package via.rider.frontend

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap
import via.rider.RiderApplication
import via.rider.frontend.entity.pois.enums.DisplayOnMapType
import via.rider.frontend.response.poi.GetPoiResponse
import via.rider.frontend.response.poi.GetPoiTypesResponse

interface ViaAlgoApi {

    /**
     * Each List and Array argument becomes a repeated query parameter, one per element; the map
     * adds further parameters, and JvmSuppressWildcards keeps its value type as plain Any so
     * Retrofit accepts it.
     */
    @GET("/layers/non-snappable-geo-objects/by-geo")
    fun getPois(
        @Query("object_type_names") types: List<String>,
        @Query("search_query") searchQuery: List<String>,
        @Query("object_subservice") subservices: List<String>,
        @Query("display_on_map_multi") displayOnMapMultiType: Array<DisplayOnMapType>,
        @QueryMap queryParamsGetPOI: Map<String, @JvmSuppressWildcards Any>,
        @Header("x-via-actor") actor: String = PackageNameActor.actor
    ): Call<GetPoiResponse>

    @GET("/layers/non-snappable-geo-objects/by-uuids")
    fun getPoiDetails(
        @QueryMap queryParamsGetPOIsDetails: Map<String, @JvmSuppressWildcards Any>,
        @Header("x-via-actor") actor: String = PackageNameActor.actor
    ): Call<GetPoiResponse?>

    @GET("/layers/v2/place-types")
    fun getPoiTypes(
        @QueryMap queryParamsGetPoiTypes: Map<String, @JvmSuppressWildcards Any>,
        @Header("x-via-actor") actor: String = PackageNameActor.actor
    ): Call<GetPoiTypesResponse?>

    /**
     * The getter reads the package name from the running RiderApplication on every access, so that
     * instance must exist before a call relies on the default header.
     */
    companion object PackageNameActor {
        @JvmStatic
        val actor: String
            get() = RiderApplication.getInstance().packageName
    }


}
