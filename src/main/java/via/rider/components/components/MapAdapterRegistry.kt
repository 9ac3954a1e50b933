/*
 * Maps each map model class to the adapter that draws it, and keeps the Google Map in step with
 * successive element sets. show diffs the new set against the last one and, for each element id,
 * asks the adapter for the element's class to draw, update or remove it. The object each adapter
 * returns is kept in drawn as a handle, and that handle is passed back on a later update or
 * remove. Lookup is by exact runtime class, so a handle goes back to the adapter of the same class
 * that produced it. The typed find methods expose the same lookup to callers that need a polyline,
 * arc or marker adapter.
 */
package via.rider.components.components

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import via.rider.features.fixed_route_realtime.ui.map.FixedRouteMapAdapter
import via.rider.features.map.ArcModel
import via.rider.features.map.ArcRouteModel
import via.rider.features.map.DropOffPointMarker
import via.rider.features.map.FinalDestinationMarker
import via.rider.features.map.LatLngMapElement
import via.rider.features.map.LiveFixedRoutePathPolyline
import via.rider.features.map.LiveFixedRouteVehicleMarker
import via.rider.features.map.MapElement
import via.rider.features.map.MapElementsDiffer
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.map.MarkersModel
import via.rider.features.map.PointMarker
import via.rider.features.map.PolylineMapElement
import via.rider.features.map.ProposalMarkerModel
import via.rider.features.map.ProposalPickupMarkerModel
import via.rider.features.map.ProposalRouteModel
import via.rider.features.map.ProposalStraightWalkingPolyline
import via.rider.features.map.RouteSegment
import via.rider.features.map.StopMarkerModel
import via.rider.features.map.TripDetailsWalkingPolyline
import via.rider.features.map.VehicleMarkerModel
import via.rider.features.map.WalkingPolylineModel
import via.rider.features.map.DriverMarkerModel
import via.rider.features.map.adapters.MapModelAdapter
import via.rider.features.map.adapters.arc.ArcAdapter
import via.rider.features.map.adapters.arc.ArcAdapterImpl
import via.rider.features.map.adapters.arc.ArcRouteAdapter
import via.rider.features.map.adapters.markers.DriverMarkerAdapter
import via.rider.features.map.adapters.markers.MarkerAdapter
import via.rider.features.map.adapters.markers.StopMarkerModelAdapter
import via.rider.features.map.adapters.markers.MarkerModelAdapter
import via.rider.features.map.adapters.markers.MarkerRouteAdapter
import via.rider.features.map.adapters.markers.MarkersAdapter
import via.rider.features.map.adapters.markers.PickupMarkerAdapter
import via.rider.features.map.adapters.markers.PointMarkerAdapter
import via.rider.features.map.adapters.markers.ProposalMarkerAdapter
import via.rider.features.map.adapters.markers.ProposalRouteMarkerAdapter
import via.rider.features.map.adapters.markers.RouteMarkerAdapter
import via.rider.features.map.adapters.markers.StopMarkerAdapter
import via.rider.features.map.adapters.markers.VanRouteMarkerAdapter
import via.rider.features.map.adapters.markers.VanRouteStopAdapter
import via.rider.features.map.adapters.markers.VehicleMarkerAdapter
import via.rider.features.map.adapters.polylines.PolylineAdapter
import via.rider.features.map.adapters.polylines.PolylineRouteAdapter
import via.rider.features.map.adapters.polylines.RoutePolylineAdapter
import via.rider.features.map.adapters.polylines.VanRoutePolylineAdapter
import via.rider.features.map.adapters.polylines.WalkingPolylineAdapter
import via.rider.features.map.adapters.polylines.WalkingRouteAdapter
import via.rider.features.map.models.RouteStopModel
import via.rider.features.map.models.StopModel
import via.rider.features.van_route.model.VanInfoWindowStopMarker
import via.rider.features.van_route.model.VanRoutePolylineModel
import via.rider.features.van_route.model.VanRouteStopModel
import via.rider.util.BitmapIconFactory
import via.rider.viewmodel.MarkersViewModel

/**
 * Owns one adapter per map model class and hands out the adapter for a given model. All adapters
 * are built up front when the registry is constructed, and they share the same GoogleMap. [show]
 * keeps the map in step with the elements the map view models publish.
 */
internal class MapAdapterRegistry(
    context: Context,
    googleMap: GoogleMap,
    markersViewModel: MarkersViewModel
) {
    /**
     * One icon factory is shared by the point, driver, stop-model and drop-off marker adapters.
     */
    private val iconFactory = BitmapIconFactory(context)
    /**
     * Only the proposal marker adapter gets this cache; the registry itself never reads it.
     */
    private val iconCache = mutableMapOf<String, BitmapDescriptor>()

    // Each map model class is drawn by exactly one adapter.
    private val adaptersByModelClass: Map<Class<*>, MapModelAdapter<*, *>> = mapOf(
        PointMarker::class.java to PointMarkerAdapter(googleMap, iconFactory),
        ProposalRouteModel::class.java to ProposalRouteMarkerAdapter(context, googleMap),
        ProposalMarkerModel::class.java to ProposalMarkerAdapter(context, googleMap, iconCache),
        DriverMarkerModel::class.java to DriverMarkerAdapter(googleMap, iconFactory),
        MarkersModel::class.java to MarkersAdapter(googleMap, markersViewModel),
        StopMarkerModel::class.java to StopMarkerModelAdapter(googleMap, iconFactory),
        ProposalPickupMarkerModel::class.java to PickupMarkerAdapter(context, googleMap),
        VehicleMarkerModel::class.java to VehicleMarkerAdapter(context, googleMap),
        ProposalStraightWalkingPolyline::class.java to WalkingPolylineAdapter(
            context,
            googleMap
        ),
        ArcModel::class.java to ArcAdapterImpl(context, googleMap),
        TripDetailsWalkingPolyline::class.java to RoutePolylineAdapter(
            context,
            googleMap
        ),
        WalkingPolylineModel::class.java to WalkingRouteAdapter(
            context,
            googleMap
        ),
        ArcRouteModel::class.java to ArcRouteAdapter(context, googleMap),
        DropOffPointMarker::class.java to MarkerRouteAdapter(googleMap, iconFactory),
        FinalDestinationMarker::class.java to RouteMarkerAdapter(
            context,
            googleMap
        ),
        VanRoutePolylineModel::class.java to VanRoutePolylineAdapter(
            context,
            googleMap
        ),
        VanRouteStopModel::class.java to VanRouteStopAdapter(context, googleMap),
        VanInfoWindowStopMarker::class.java to VanRouteMarkerAdapter(
            context,
            googleMap
        ),
        StopModel::class.java to StopMarkerAdapter(context, googleMap),
        RouteStopModel::class.java to MarkerModelAdapter(context, googleMap),
        LiveFixedRoutePathPolyline::class.java to PolylineRouteAdapter(
            context,
            googleMap,
        ),
        LiveFixedRouteVehicleMarker::class.java to FixedRouteMapAdapter(
            context,
            googleMap,
        )
    )

    /**
     * Keys are exact classes, so a subclass of a registered model finds no adapter and these
     * return null. The cast to the adapter type is checked at runtime, so a model whose class is
     * registered with another kind of adapter makes the call throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun findPolylineAdapter(
        model: PolylineMapElement
    ): PolylineAdapter<PolylineMapElement>? =
        adaptersByModelClass[model.javaClass] as PolylineAdapter<PolylineMapElement>?

    @Suppress("UNCHECKED_CAST")
    internal fun findArcAdapter(
        model: RouteSegment
    ): ArcAdapter<RouteSegment>? =
        adaptersByModelClass[model.javaClass] as ArcAdapter<RouteSegment>?

    @Suppress("UNCHECKED_CAST")
    internal fun findMarkerAdapter(
        model: LatLngMapElement
    ): MarkerAdapter<LatLngMapElement>? =
        adaptersByModelClass[model.javaClass] as MarkerAdapter<LatLngMapElement>?

    /** The elements on the map now, and what was drawn for each, by element id. */
    private var shown = MapElementsModelsContainer()
    /**
     * Element id to the object the adapter's draw or update returned; an id is present only while
     * such an object exists for it.
     */
    private val drawn = mutableMapOf<String, Any>()

    /**
     * Brings the map to [elements] (null shows none): elements new since the last call are drawn,
     * changed ones updated and those gone removed, each by the adapter of its class, matched by id
     * (MapElementsDiffer). An element of a class without an adapter is not drawn.
     */
    internal fun show(elements: MapElementsModelsContainer?) {
        // A null argument counts as an empty set, so the map is brought to no elements.
        val next = elements ?: MapElementsModelsContainer()
        // The new set goes first and the previous set second.
        val diff = MapElementsDiffer.diff(next, shown)
        // The old models are indexed before shown is replaced, so each updated element can find
        // its previous version. getValue throws if an updated id is missing from the previous set.
        // If ids repeat, the last model with that id wins.
        val previous = shown.models.associateBy { it.id }
        // Removals only act on ids that still have a handle; see erase.
        diff.removed.models.forEach { erase(it) }
        diff.updated.models.forEach { model ->
            val old = previous.getValue(model.id)
            // The handle is taken out before updating, so a null update result leaves the id
            // without one.
            val drawnOld = drawn.remove(model.id)
            // Updating in place needs the same adapter, which means the same class. For example,
            // if an id goes from PointMarker to DropOffPointMarker, the point marker adapter
            // removes the old object and the drop-off adapter draws the new one.
            if (drawnOld != null && old.javaClass == model.javaClass) {
                // A null result, or no adapter, leaves the id out of drawn; the next update for
                // that id then takes the redraw branch.
                adapterFor(model)?.update(drawnOld, model)?.let { drawn[model.id] = it }
            } else {
                // The old handle goes to the adapter of the old model's class, the one that
                // created it.
                drawnOld?.let { adapterFor(old)?.remove(it) }
                draw(model)
            }
        }
        // Additions are drawn after removals and updates.
        diff.added.models.forEach { draw(it) }
        // Elements without an adapter still become part of shown, so later diffs treat them as
        // present even though nothing was drawn for them.
        shown = next
    }

    private fun draw(model: MapElement) {
        // Nothing is stored when there is no adapter or when draw returns null.
        adapterFor(model)?.draw(model)?.let { drawn[model.id] = it }
    }

    private fun erase(model: MapElement) {
        // The handle leaves drawn even when no adapter is found for the model.
        drawn.remove(model.id)?.let { adapterFor(model)?.remove(it) }
    }

    /**
     * The erased cast lets the registry hand back handles as Any. This holds only because each
     * handle returns to the adapter of the class that produced it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun adapterFor(model: MapElement): MapModelAdapter<MapElement, Any>? =
        adaptersByModelClass[model.javaClass] as MapModelAdapter<MapElement, Any>?
}
