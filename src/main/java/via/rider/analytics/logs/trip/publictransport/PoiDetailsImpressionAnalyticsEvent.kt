/*
 * Builds the "poi_details_impression" analytics event for a point of interest, sent to Mixpanel
 * and Braze under analytics and marketing consent. The base class constructor runs first and fills
 * the shared parameters map with timetable, error and request fields; this class's init then adds
 * values read from the POI, the visible count, the rider id and the source. By default the
 * finished map is cut down to a fixed key set. In that case the base class is told not to write
 * station fields, so both steps depend on the one flag.
 */
package via.rider.analytics.logs.trip.publictransport

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.AnalyticsBooleanType
import via.analytics.tracker.event.BooleanFormatter
import via.rider.features.authentication.domain.RiderIdResolverProvider
import via.rider.features.poi.repository.HubType
import via.rider.frontend.response.PublicTransportTimetableResponse
import via.rider.repository.entities.PoiEntity
import via.rider.statemachine.states.idle.poi.DestinationOnMapPoiMarkerSelectedState
import via.rider.statemachine.states.idle.poi.OriginOnMapPoiMarkerSelectedState
import via.sdk.consentmanager.ConsentType
import via.statemachine.State

/**
 * Only the Routing view type reports the timetable endpoint as the API URL. Every other view type,
 * or a null one, passes null.
 */
open class PoiDetailsImpressionAnalyticsEvent(
    response: PublicTransportTimetableResponse? = null,
    poiEntity: PoiEntity?,
    scheduleTimestamp: Long? = null,
    isSuccess: Boolean? = null,
    errorMsg: String? = null,
    isPickup: Boolean? = null,
    apiResponseUuid: String? = null,
    detailedViewType: PoiViewType? = null,
    state: State<*>? = null,
    numberOfVisiblePois: Int? = null,
    source: PoiSource? = null,
    keepOnlyPoiDetailsImpressionParams: Boolean = true,
) : PublicTransportBaseAnalyticsEvent(
    response,
    poiEntity,
    scheduleTimestamp,
    isSuccess,
    errorMsg,
    isPickup,
    apiResponseUuid,
    if (detailedViewType == PoiViewType.Routing) "/public_transit/timetable/get" else null,
    setOf(
        ConsentType.ANALYTICS,
        ConsentType.MARKETING,
    ),
    setOf(
        AnalyticsProviderType.Mixpanel,
        AnalyticsProviderType.Braze,
    ),
    !keepOnlyPoiDetailsImpressionParams,
) {
    /**
     * Passes a null source, so the source is always derived from state. Trimming stays at its
     * default of true.
     */
    constructor(
        response: PublicTransportTimetableResponse?,
        poiEntity: PoiEntity?,
        scheduleTimestamp: Long?,
        isSuccess: Boolean?,
        errorMsg: String?,
        isPickup: Boolean?,
        apiResponseUuid: String?,
        detailedViewType: PoiViewType?,
        state: State<*>?,
        numberOfVisiblePois: Int?,
    ) : this(
        response,
        poiEntity,
        scheduleTimestamp,
        isSuccess,
        errorMsg,
        isPickup,
        apiResponseUuid,
        detailedViewType,
        state,
        numberOfVisiblePois,
        null,
    )

    companion object {
        // The keys kept after trimming. Keys this class also writes, such as "long_description",
        // "has_external_link", "accessibility_status" and "detailed_view_type", are dropped when
        // trimming is on.
        private val poiDetailsParamKeys = setOf(
            "rider_id",
            "source",
            "poi_name",
            "number_of_visible_pois",
            "poi_lat",
            "poi_lng",
            "poi_type",
            "is_hub",
        )
    }

    override fun getName() = "poi_details_impression"

    /**
     * Runs after the base class init, so any key written here replaces a base entry with the same
     * name.
     */
    init {
        parameters.putAll(
            object : HashMap<String, String?>() {
                init {
                    // An empty description is recorded as false. A null description or a null POI
                    // leaves the key out.
                    poiEntity?.description?.let {
                        put(
                            "long_description",
                            BooleanFormatter.format(it.isNotEmpty(), AnalyticsBooleanType.StringBoolean),
                        )
                    }
                    poiEntity?.linkUrl?.let {
                        put(
                            "has_external_link",
                            BooleanFormatter.format(it.isNotEmpty(), AnalyticsBooleanType.StringBoolean),
                        )
                    }
                    // Written whenever the POI exists. It is true only when hubType equals the
                    // server name of HUB.
                    poiEntity?.let { put("is_hub", (it.hubType == HubType.HUB.serverName).toString()) }
                    poiEntity?.poiTypeConfiguration?.displayName?.let { put("poi_type", it) }
                    // The rider id is optional; a failure to resolve it is ignored.
                    runCatching {
                        RiderIdResolverProvider.get().resolveRiderId()
                    }.getOrNull()?.let { put("rider_id", it) }
                    numberOfVisiblePois?.let { put("number_of_visible_pois", it.toString()) }
                    // The enum constant's name is lowercased before it is stored.
                    poiEntity?.accessibilityStatus?.let { put("accessibility_status", it.name.lowercase()) }
                    detailedViewType?.let { put("detailed_view_type", it.name) }
                    // An explicit source wins. Otherwise a selected origin or destination marker
                    // state maps to PU_DO_SCREEN and any other non-null state maps to MAP. With no
                    // source and no state, the key is absent.
                    if (source != null) {
                        put("source", source.analyticsName)
                    } else {
                        state?.let { curState ->
                            val src = when (curState) {
                                is DestinationOnMapPoiMarkerSelectedState,
                                is OriginOnMapPoiMarkerSelectedState,
                                -> PoiSource.PU_DO_SCREEN

                                else -> PoiSource.MAP
                            }
                            put("source", src.analyticsName)
                        }
                    }
                    poiEntity?.title?.let { put("poi_name", it) }
                    // Latitude and longitude are written whenever the POI is non-null,
                    // independently of the base class's station fields.
                    poiEntity?.let { put("poi_lat", it.latitude.toString()) }
                    poiEntity?.let { put("poi_lng", it.longitude.toString()) }
                }
            },
        )

        // Calling retainAll on the keys view removes entries from the map itself, including base
        // entries such as "server_error" and "uuid". For example, only "poi_name", "poi_lat" and
        // the other whitelisted keys that were actually set survive.
        if (keepOnlyPoiDetailsImpressionParams) {
            parameters.keys.retainAll(poiDetailsParamKeys)
        }
    }
}
