/*
 * Runs the rider map's camera. It registers marker-click and camera callbacks on a Google Map and
 * turns them into trip state machine events, event-bus posts, listener calls and zoom updates. It
 * also animates the camera to fit locations, markers, the rider and a van. The camera callbacks
 * share several flags. ignoreCameraIdle makes the next idle or move-canceled callback skip
 * onCameraChanged. pendingUserMove makes the current-location button's animation count as a user
 * move. isAnimating drops bounds animations while another one runs. zoomToBounds gets its update
 * from buildCameraUpdate, which tries a drawer-aware fit, then a padding-aware fit at the minimum
 * zoom, then a plain padded bounds update.
 */
package via.rider.controllers.googlemap;

import android.app.Activity;
import android.content.res.Configuration;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.SphericalUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import via.rider.RiderApplication;
import via.rider.activities.MapActivity;
import via.rider.components.components.CustomMapView;
import via.rider.eventbus.event.CameraStateEvent;
import via.rider.eventbus.event.CameraIdleEvent;
import via.rider.eventbus.event.CameraLocationEvent;
import via.rider.eventbus.event.NoticeEvent;
import via.rider.eventbus.event.ZoomEvent;
import via.rider.features.city.CityManager;
import via.rider.features.city.CityManagerProvider;
import via.rider.features.map.MapCameraHelper;
import via.rider.infra.logging.ViaLogger;
import via.rider.infra.utils.LocationUtils;
import via.rider.interfaces.CameraMoveListener;
import via.rider.interfaces.TriggerListener;
import via.rider.interfaces.controller.MapCameraListener;
import via.rider.managers.AppManagers;
import via.rider.model.MapZoomChange;
import via.rider.repository.FavoriteMarkersDataRepository;
import via.rider.repository.PoiDataRepository;
import via.rider.statemachine.TripStateMachine;
import via.rider.statemachine.events.map.ClickMapMarkerEvent;
import via.rider.statemachine.payload.MapMarkerType;
import via.rider.statemachine.payload.MarkerClickPayload;
import via.rider.statemachine.states.idle.IdleState;
import via.rider.statemachine.states.idle.poi.DestinationPoiMarkerSelectedState;
import via.rider.statemachine.states.idle.poi.OriginPoiMarkerSelectedState;
import via.rider.statemachine.states.interfaces.IdlePublicTransportationTimetableInterface;
import via.rider.util.LatLngMath;
import via.statemachine.Event;
import via.statemachine.State;
import via.statemachine.StateMachine;

import warwick.uni.R;

public class MapCameraController extends BaseMapController {

    /**
     * May be null. Then animations go straight through googleMap, and buildCameraUpdate skips both
     * size-based fits.
     */
    protected CustomMapView mapView = null;
    protected Location lastLocation;
    protected CameraPosition lastCameraPosition;
    /**
     * Makes onMapLoaded run showMyLocationAndPickup only once per map; setGoogleMap resets it.
     */
    private boolean mapLoadedHandled;
    private MapCameraListener controllerListener;
    /**
     * Keyed by the listener's class name and created on the first add, so it holds at most one
     * listener per class.
     */
    private ConcurrentHashMap<String, CameraMoveListener> cameraListeners;

    /**
     * A BehaviorSubject, so a new subscriber gets the latest zoom at once; updateZoomLevel feeds
     * it on every camera move.
     */
    private io.reactivex.subjects.BehaviorSubject<Float> zoomSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Null values and repeats are dropped, so moves that keep the same zoom emit nothing here.
     */
    public Observable<Float> zoomPublisher = zoomSubject.filter(f -> f != null).distinctUntilChanged();

    /**
     * LATEST backpressure keeps only the newest zoom when the LiveData side falls behind.
     */
    public LiveData<Float> zoomLiveData = LiveDataReactiveStreams.fromPublisher(zoomPublisher.toFlowable(BackpressureStrategy.LATEST));

    /**
     * Set before the bounds animations in showMyLocationAndPickup and showLatLngBounds and cleared
     * in their callbacks; while it is true, new requests of that kind are dropped, not queued.
     */
    private boolean isAnimating;
    /**
     * Extra pixel offset added to the bottom offset in showMyLocationAndPickup and passed as the
     * offset by showVanAndLocationOnMap.
     */
    private int offset = 0;
    /**
     * Last zoom band reported to the listener; starting at NONE makes the first updateZoomLevel
     * always report a band.
     */
    private MapZoomChange zoomChange = MapZoomChange.NONE;
    /**
     * When true, the next idle or move-canceled callback skips onCameraChanged and clears the
     * flag.
     */
    private boolean ignoreCameraIdle = false;
    private boolean movedByUser = false;
    /**
     * Consumed by the next onCameraMoveReason, so it marks only one move start as user-driven.
     */
    private boolean pendingUserMove = false;
    private boolean startPositionSet = false;

    /**
     * Kept as fields so setGoogleMap registers these same instances on the new map.
     */
    private GoogleMap.OnMarkerClickListener markerClickListener = marker -> MapCameraController.this.onMarkerClick(marker);
    private GoogleMap.OnCameraMoveCanceledListener cameraMoveCanceledListener = () -> MapCameraController.this.onCameraMoveCanceledCallback();
    private GoogleMap.OnCameraIdleListener cameraIdleListener = () -> MapCameraController.this.onCameraIdleCallback();
    /**
     * Fires on every camera move; onCameraMoveCanceledHandler reports onCameraSettled and
     * refreshes the zoom each time.
     */
    private GoogleMap.OnCameraMoveListener cameraMoveListener = () -> MapCameraController.this.onCameraMoveCanceledHandler();
    private GoogleMap.OnCameraMoveStartedListener cameraMoveStartedListener = reason -> MapCameraController.this.onCameraMoveReason(reason);

    protected static final ViaLogger LOGGER = ViaLogger.getLogger(MapCameraController.class);

    protected CityManager cityData;

    public MapCameraController(Activity activity, GoogleMap googleMap, MapCameraListener listener, CustomMapView mapView) {
        super(activity, googleMap);
        cityData = CityManagerProvider.get();
        this.controllerListener = listener;
        this.mapView = mapView;
        // Listeners go onto the map passed to the superclass right away, so that map is expected
        // to be usable here.
        this.registerMapListeners();
    }

    /**
     * Picks the camera update for {@code bounds}: a drawer-aware estimate when a bottom inset is
     * given, otherwise a position fitted to the map's padding at the minimum zoom, and as a last
     * resort a padded bounds update. Only the last one is marked as padded.
     */
    private CameraUpdateResult buildCameraUpdate(LatLngBounds bounds, int pad, int bottomPad, float effectiveMinZoom) {
        // The drawer estimate is tried only when there is an inset and the measured map is taller
        // than it; for example, a height of 1200 with an inset of 540 qualifies.
        if (bottomPad > 0 && mapView != null
                && mapView.getWidth() > 0 && mapView.getHeight() > bottomPad) {
            CameraUpdate drawerEstimate = estimateDrawerCamera(
                    bounds, pad, mapView.getWidth(), mapView.getHeight(), bottomPad, effectiveMinZoom);
            if (drawerEstimate != null) {
                return CameraUpdateResult.ofUnpadded(drawerEstimate);
            }
        }
        // Needs a measured map; unlike the drawer path, this fit uses the map view's own padding
        // on all four sides.
        if (mapView != null && mapView.getWidth() > 0 && mapView.getHeight() > 0) {
            CameraPosition fittedAtMin = MapCameraHelper.cameraPositionForPaddedBounds(
                    bounds,
                    pad,
                    mapView.getWidth(),
                    mapView.getHeight(),
                    mapView.getMapPaddingLeft(),
                    mapView.getMapPaddingTop(),
                    mapView.getMapPaddingRight(),
                    mapView.getMapPaddingBottom(),
                    effectiveMinZoom);
            if (fittedAtMin != null) {
                LOGGER.debug("Bounds fit below minZoom; centering on bounds at minZoom="
                        + fittedAtMin.zoom);
                return CameraUpdateResult.ofUnpadded(
                        CameraUpdateFactory.newCameraPosition(fittedAtMin));
            }
        }
        // Reached when the map isn't measured or both helpers returned null; the update carries
        // only the padding, so zoomToBounds enforces minZoom through the map preference instead.
        return CameraUpdateResult.ofPadded(CameraUpdateFactory.newLatLngBounds(bounds, pad));
    }

    /**
     * Creates the camera update used when the drawer overlaps the map bottom, or null when the
     * usable map size is too small.
     */
    @Nullable
    private CameraUpdate estimateDrawerCamera(LatLngBounds bounds,
                                              int pad,
                                              int fullWidth,
                                              int fullHeight,
                                              int bottomPad,
                                              float effectiveMinZoom) {
        // The helper is given the bottom inset and the minimum zoom; a null result means the
        // usable area is too small.
        CameraPosition fittedCamera = MapCameraHelper.cameraPositionForBounds(
                bounds,
                pad,
                fullWidth,
                fullHeight,
                bottomPad,
                effectiveMinZoom);
        if (fittedCamera == null) {
            LOGGER.warning("Estimated drawer camera skipped; usable map size was too small");
            return null;
        }
        LOGGER.debug("Estimated drawer camera zoom=" + fittedCamera.zoom + " insetPx="
                + bottomPad + " target=" + fittedCamera.target);
        return CameraUpdateFactory.newCameraPosition(fittedCamera);
    }

    /**
     * Passes the current camera position to the callback, if any.
     */
    private void notifyCameraPosition(@Nullable Consumer<CameraPosition> callback) {
        if (callback != null) {
            // Reads the position when the callback runs, which is after the animation finishes or
            // is canceled.
            callback.accept(googleMap.getCameraPosition());
        }
    }

    /**
     * Pairs a camera update with whether it came from the padded fallback. Only padded updates
     * make zoomToBounds raise the map's minimum zoom preference, because the other two paths
     * already received the minimum zoom.
     */
    private static final class CameraUpdateResult {
        private final CameraUpdate update;
        private final boolean padded;

        private CameraUpdateResult(CameraUpdate update, boolean padded) {
            this.update = update;
            this.padded = padded;
        }

        private static CameraUpdateResult ofUnpadded(CameraUpdate update) {
            return new CameraUpdateResult(update, false);
        }

        private static CameraUpdateResult ofPadded(CameraUpdate update) {
            return new CameraUpdateResult(update, true);
        }

        private static CameraUpdate getUpdate(CameraUpdateResult result) {
            return result.update;
        }

        private static boolean isPadded(CameraUpdateResult result) {
            return result.padded;
        }
    }

    /**
     * Animates the camera to fit all given locations.
     *
     * <p>When the padded fallback update is used, the minimum zoom preference is raised to
     * {@code minZoom} for the animation and restored afterwards.
     *
     * @param locationsList             locations the camera should frame
     * @param extraHorizontalPaddingPx  padding in pixels around the bounds
     * @param minZoom                   floor zoom level to honor
     * @param getCameraPositionCallback optional callback invoked when the animation finishes
     *                                  or is canceled
     * @param drawerOpen                whether the bottom drawer covers part of the map
     * @param bottomInsetObserver       optional callback receiving the computed bottom inset
     */
    public void zoomToBounds(List<LatLng> locationsList, int extraHorizontalPaddingPx, float minZoom,
                             @Nullable Consumer<CameraPosition> getCameraPositionCallback,
                             boolean drawerOpen,
                             @Nullable Consumer<Integer> bottomInsetObserver) {
        // Returns without moving the camera or calling either callback; the check also keeps
        // LatLngBounds.Builder.build from running with no points, which would throw.
        if (locationsList.isEmpty()) {
            LOGGER.warning("Cannot zoom on empty list");
        } else {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (LatLng latLng : locationsList) {
                boundsBuilder.include(latLng);
            }
            LatLngBounds bounds = boundsBuilder.build();
            // The observer gets the same inset that is used for the fit below.
            final int bottomInsetPx = computeBottomInsetPx(drawerOpen);
            if (bottomInsetObserver != null) {
                bottomInsetObserver.accept(bottomInsetPx);
            }
            CameraUpdateResult cameraUpdate = buildCameraUpdate(
                    bounds,
                    extraHorizontalPaddingPx,
                    bottomInsetPx,
                    minZoom);
            // Captured before raising. For example, a previous value of 3 and a minZoom of 12 hold
            // 12 during the animation, then go back to 3.
            final float previousMinZoom = googleMap.getMinZoomLevel();
            if (CameraUpdateResult.isPadded(cameraUpdate)) {
                // Math.max never lowers a floor that is already higher than minZoom.
                googleMap.setMinZoomPreference(Math.max(minZoom, previousMinZoom));
            }
            // Restore the previous minimum zoom whether the animation finishes or is canceled.
            final GoogleMap.CancelableCallback cameraCallback = new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // Both outcomes restore and report, so the raised floor can't outlive the
                    // animation.
                    applyMinZoom(previousMinZoom, CameraUpdateResult.isPadded(cameraUpdate));
                    notifyCameraPosition(getCameraPositionCallback);
                }

                @Override
                public void onCancel() {
                    applyMinZoom(previousMinZoom, CameraUpdateResult.isPadded(cameraUpdate));
                    notifyCameraPosition(getCameraPositionCallback);
                }
            };
            // Goes through the map view when there is one, otherwise directly through the map.
            if (mapView != null) {
                mapView.animateCamera(CameraUpdateResult.getUpdate(cameraUpdate), cameraCallback);
            } else {
                googleMap.animateCamera(CameraUpdateResult.getUpdate(cameraUpdate), cameraCallback);
            }
        }
    }

    private void applyMinZoom(float minZoom, boolean padded) {
        // Only padded updates raised the preference, so only those restore it.
        if (padded) {
            googleMap.setMinZoomPreference(minZoom);
        }
    }

    /**
     * Runs from the constructor and again from setGoogleMap, putting all five listeners and the
     * maximum zoom preference on the current map.
     */
    private void registerMapListeners() {
        googleMap.setOnMarkerClickListener(markerClickListener);
        googleMap.setOnCameraMoveCanceledListener(cameraMoveCanceledListener);
        googleMap.setOnCameraIdleListener(cameraIdleListener);
        googleMap.setOnCameraMoveListener(cameraMoveListener);
        googleMap.setOnCameraMoveStartedListener(cameraMoveStartedListener);
        googleMap.setMaxZoomPreference(AppManagers.INSTANCE.getMaxZoomLevel());

        LOGGER.debug("MapCameraController init");
    }

    /**
     * Every path returns true, which consumes the click, so the map's default marker handling
     * doesn't run.
     */
    private boolean onMarkerClick(Marker marker) {
        // For markers the map view holds, saves the previous different state unless it was a
        // timetable or POI-selected state, then falls through to the animation below.
        if (mapView != null && mapView.containsMarker(marker)) {
            StateMachine tripStateMachine = TripStateMachine.getInstance();
            State previousState = tripStateMachine.getPreviousDifferentState();
            if (!((previousState instanceof IdlePublicTransportationTimetableInterface) || (previousState instanceof DestinationPoiMarkerSelectedState) || (previousState instanceof OriginPoiMarkerSelectedState))) {
                tripStateMachine.savePreviousState("via.rider.statemachine.eventhandlers.IdleEventHandler.CLICK_MAP_MARKER_SAVED_STATE_KEY", previousState);
            }
        } else {
            // Other markers are handled only in the idle state. A merged POI is checked before a
            // single POI, then favorites; each match dispatches ClickMapMarkerEvent and returns
            // without animating.
            if (TripStateMachine.getInstance().getState() instanceof IdleState) {
                PoiDataRepository poiDataRepository = PoiDataRepository.INSTANCE;
                if (poiDataRepository.isInMergedMarkersLocation(marker.getPosition())) {
                    TripStateMachine.getInstance().dispatch(new Event.Builder(ClickMapMarkerEvent.class).setPayload(new MarkerClickPayload(MapMarkerType.MERGED_POI, marker, poiDataRepository.getPoiEntity(marker.getPosition()))));
                    return true;
                } else if (poiDataRepository.isMarkerPoi(marker.getPosition())) {
                    TripStateMachine.getInstance().dispatch(new Event.Builder(ClickMapMarkerEvent.class).setPayload(new MarkerClickPayload(MapMarkerType.POI, marker, poiDataRepository.getPoiEntity(marker.getPosition()))));
                    return true;
                } else {
                    FavoriteMarkersDataRepository favoriteMarkersDataRepository = FavoriteMarkersDataRepository.INSTANCE;
                    // A favorite needs both a position match and a favorite found for the marker;
                    // otherwise the click falls through to the animation.
                    if (favoriteMarkersDataRepository.isMarkerFavorite(marker.getPosition()) && favoriteMarkersDataRepository.getFavoriteByMaker(marker) != null) {
                        TripStateMachine.getInstance().dispatch(new Event.Builder(ClickMapMarkerEvent.class).setPayload(new MarkerClickPayload(MapMarkerType.FAVORITE, marker, null)));
                        return true;
                    }
                }
            }
        }
        // MARKER_CLICKED and CHANGE_STARTED are posted even when no animation follows.
        postEvent(CameraStateEvent.MARKER_CLICKED);
        postEvent(CameraStateEvent.CHANGE_STARTED);
        // No need to animate if it's a text poi marker
        if (!PoiDataRepository.INSTANCE.isMarkerTextPoi(marker.getPosition())) {
            LOGGER.debug("animateCamera for marker position");
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition
                    (
                            new CameraPosition.Builder()
                                    .target(marker.getPosition())
                                    .zoom(17f)
                                    .build()
                    ), new MarkerCameraCallback(MapCameraController.this, marker));
        }
        return true;
    }

    private void onCameraMoveReason(int reason) {
        // True for a gesture, or for any reason when the current-location button set
        // pendingUserMove; the flag is cleared right after, so it covers one move only.
        movedByUser = (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) || pendingUserMove;
        pendingUserMove = false;
        LOGGER.debug("GEOCODER_CHECK, mMovedByUser = " + movedByUser + ", reason = " + reason);

        notifyCameraMoveStarted(reason);
    }


    /**
     * Shows the rider's location and pickup once after the map has loaded.
     */
    private void onMapLoaded(LatLng boardingLocation, Location mLocation, int offsetPort, int offsetLand) {
        // Acts only when hosted in MapActivity, and only once until setGoogleMap resets
        // mapLoadedHandled.
        if (activity instanceof MapActivity) {
            if (!mapLoadedHandled) {
                showMyLocationAndPickup(boardingLocation, mLocation, offsetPort, offsetLand);
                mapLoadedHandled = true;
            }
        }
    }

    private void notifyCameraMoveCanceled() {
        // The map stays null until the first addCameraMoveListener, hence the check.
        if (cameraListeners != null && !cameraListeners.isEmpty()) {
            for (CameraMoveListener listener : cameraListeners.values()) {
                listener.onCameraMoveCanceled();
            }
        }

        // Posts the same CameraIdleEvent as notifyCameraIdle, so bus subscribers can't tell a
        // canceled move from an idle one.
        RiderApplication.getInstance().getEventBus().post(new CameraIdleEvent());
    }

    private void notifyCameraIdle() {

        if (cameraListeners != null && !cameraListeners.isEmpty()) {
            for (CameraMoveListener listener : cameraListeners.values()) {
                listener.onCameraIdle();
            }
        }

        RiderApplication.getInstance().getEventBus().post(new CameraIdleEvent());
    }

    private void notifyCameraMoveStarted(int reason) {

        if (cameraListeners != null && !cameraListeners.isEmpty()) {
            for (CameraMoveListener listener : cameraListeners.values()) {
                listener.onCameraMoveStarted(reason);
            }
        }
    }

    /**
     * Runs on every camera move callback: the listener hears onCameraSettled, then the zoom is
     * refreshed.
     */
    private void onCameraMoveCanceledHandler() {
        if (controllerListener != null) {
            controllerListener.onCameraSettled();
        }
        updateZoomLevel();
    }

    private void onCameraMoveCanceledCallback() {
        // If the flag is set, onCameraChanged is skipped and the flag is cleared. The flag is also
        // cleared when there is no listener or map.
        if (controllerListener != null && googleMap != null && !ignoreCameraIdle) {
            controllerListener.onCameraChanged(googleMap.getCameraPosition());
        } else {
            ignoreCameraIdle = false;
        }
        notifyCameraMoveCanceled();
    }

    private void onCameraIdleCallback() {

        // Same consume-once handling of ignoreCameraIdle as the move-canceled callback, then idle
        // listeners and the bus are notified.
        if (controllerListener != null && googleMap != null && !ignoreCameraIdle) {
            controllerListener.onCameraChanged(googleMap.getCameraPosition());
        } else {
            ignoreCameraIdle = false;
        }

        notifyCameraIdle();
    }

    private void updateZoomLevel() {
        if (googleMap != null) {
            float zoomLevel = googleMap.getCameraPosition().zoom;
            if (zoomSubject != null) {
                zoomSubject.onNext(zoomLevel);
            }
            // Bands split at 16: a zoom of 15.5 is ZOOM_OUT and 16.0 is ZOOM_IN. The listener
            // hears only when the band changes.
            MapZoomChange newChange = zoomLevel < 16f ? MapZoomChange.ZOOM_OUT : MapZoomChange.ZOOM_IN;

            if (!newChange.equals(zoomChange)) {
                if (controllerListener != null) {
                    controllerListener.onZoomChanged(newChange);
                }
                zoomChange = newChange;
            }
        }
    }

    /**
     * Computes the bottom map inset (in pixels) covered by the open drawer: at most 45% of the
     * map height and never more than the map height minus 400px. Returns 0 when the drawer isn't
     * open or the map isn't laid out yet.
     */
    private int computeBottomInsetPx(boolean drawerOpen) {
        // The inset is the smaller of 45% of the height and the height minus 400. For example, a
        // height of 1500 gives min(675, 1100) = 675, a height of 600 gives min(270, 200) = 200,
        // and a height of 400 or less gives 0.
        if (!drawerOpen || mapView == null) {
            return 0;
        }
        int height = mapView.getHeight();
        if (height <= 0) {
            return 0;
        }
        int fractionCap = (int) (height * 0.45f);
        int maxUsable = height - 400;
        if (maxUsable <= 0) {
            return 0;
        }
        return Math.min(fractionCap, maxUsable);
    }

    /**
     * A false state first snapshots the current camera into lastCameraPosition; in every case a
     * NoticeEvent with the title is posted.
     */
    void updateCameraState(boolean state, String title) {
        if (!state && googleMap != null) {
            lastCameraPosition = googleMap.getCameraPosition();
        }
        NoticeEvent event = new NoticeEvent(state, title);
        postEvent(event);
    }

    /**
     * Package-private so MarkerCameraCallback can set it after a marker animation.
     */
    void setIgnoreCameraIdle(boolean ignoreCameraIdle) {
        this.ignoreCameraIdle = ignoreCameraIdle;
    }

    /**
     * Adds a camera move listener, one per listener class
     */
    public void addCameraMoveListener(@NonNull CameraMoveListener listener) {
        if (cameraListeners == null) {
            cameraListeners = new ConcurrentHashMap<>();
        }
        LOGGER.debug("CAM_LISTENER: Adding map camera listener: " + listener.getClass().getCanonicalName());
        // If the map already holds a listener of the same class, the new one is ignored and the
        // first stays registered.
        if (!cameraListeners.containsKey(listener.getClass().getName())) {
            cameraListeners.put(listener.getClass().getName(), listener);
        }
    }

    public void animateToPosition(@NonNull LatLng location) {
        LOGGER.debug("animateCamera to position");

        CameraPosition.Builder camPositionBuilder = new CameraPosition.Builder();
        camPositionBuilder.zoom(17f);
        camPositionBuilder.target(location);
        // Fixed zoom of 17 with no callback, so no camera state or events are posted when it ends.
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPositionBuilder.build()));
    }

    /**
     * Centers the camera on the location. A non-empty title makes the next camera idle skip the
     * listener notification, and the title is posted when the animation finishes.
     */
    public void centerOnLocation(LatLng location, String title, boolean keepZoom, float newZoomLevel, TriggerListener triggerListener) {
        if (googleMap != null) {

            LOGGER.debug("centerOnLocation animateCamera");

            // Set before animating. A null or empty title clears any pending skip; a non-empty one
            // makes the next idle skip onCameraChanged.
            ignoreCameraIdle = !TextUtils.isEmpty(title);
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition
                            (
                                    new CameraPosition.Builder()
                                            .target(location)
                                            .zoom(keepZoom ? newZoomLevel : googleMap.getCameraPosition().zoom)
                                            .build()
                            ),
                    400, new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            // Only a finished animation records the camera state and posts the
                            // title; a canceled one just fires the trigger.
                            updateCameraState(false, title);

                            if (triggerListener != null) {
                                triggerListener.onTriggered();
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (triggerListener != null) {
                                triggerListener.onTriggered();
                            }
                        }
                    });
        }
    }

    public int getOffset() {
        return offset;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    /**
     * Checks whether the location is at least 1 km from the last known location; true when
     * this can't be determined
     */
    public boolean isFarFromLocation(@NonNull LatLng latLng) {
        // With location services off, the location is treated as far.
        if (!LocationUtils.isLocationServicesEnabled(activity)) {
            return true;
        }

        // The threshold is 1000 m: 999 m is near and 1000 m is far. With no last location the
        // method also returns true.
        if (lastLocation != null && latLng != null) {
            LatLng userLocation = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            return SphericalUtil.computeDistanceBetween(userLocation, latLng) >= 1000.0;
        }
        return true;
    }

    public boolean isStartPositionSet() {
        return startPositionSet;
    }

    public void moveCameraToStartPosition(@NonNull LatLng defaultStartLatLng) {
        LOGGER.debug("moveCameraToStartPosition(" + defaultStartLatLng + ")");

        // moveCamera jumps with no animation, so updateCameraState right after snapshots the new
        // position.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder()
                        .target(defaultStartLatLng)
                        .zoom(17f)
                        .build())
        );
        updateCameraState(false, null);
        startPositionSet = true;
    }

    public void onCurrentLocationButtonClick(@NonNull Location lastLocation) {
        animateToCurrentLocation(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
    }


    public void animateToCurrentLocation(@NonNull LatLng latLng) {
        LOGGER.debug("onCurrentLocationButtonClick animateCamera");
        // Set before animating so the move start this animation causes counts as user-driven in
        // onCameraMoveReason.
        pendingUserMove = true;

        CameraPosition.Builder camPositionBuilder = new CameraPosition.Builder();
        camPositionBuilder.zoom(17f);
        camPositionBuilder.target(latLng);
        RiderApplication.getInstance().getEventBus().post(new CameraLocationEvent(true));
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPositionBuilder.build()), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // A canceled animation posts nothing and takes no snapshot; both happen only on
                // finish.
                RiderApplication.getInstance().getEventBus().post(new ZoomEvent());
                updateCameraState(false, null);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLastLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    /**
     * Frames the boarding location and the given location, using the offset for the current
     * orientation. IN_RIDE
     */
    public void showMyLocationAndPickup(@NonNull LatLng boardingLocation, @NonNull Location lastLocation, int offsetPort, int offsetLand) {
        LOGGER.debug("IN_RIDE, showMyLocAndPickup");
        // Orientation picks both the bottom offset and whether the top or the left dimension is
        // added.
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(boardingLocation);
        builder.include(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        LatLngBounds bounds = builder.build();

        int offsetBottom = isPortrait ? offsetPort : offsetLand;

        // All of this becomes one padding that newLatLngBounds applies on every side. For example,
        // in portrait with offsetPort 200 and offset 50, the padding is map_offset_top + 250.
        offsetBottom += offset;
        LOGGER.debug("BOARDING_CHECK, showMyLocAndPickup, " + offset);

        // Sized from the display metrics, not from the map view.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Top offset in portrait, left offset in landscape
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, (isPortrait ? getResources().getDimensionPixelOffset(R.dimen.map_offset_top) : getResources().getDimensionPixelOffset(R.dimen.map_offset_left)) + offsetBottom);
        try {
            // Dropped when another bounds animation is running.
            if (!isAnimating) {
                isAnimating = true;
                googleMap.animateCamera(cameraUpdate, 400, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onCancel() {
                        lastCameraPosition = googleMap.getCameraPosition();
                        isAnimating = false;
                    }

                    @Override
                    public void onFinish() {
                        lastCameraPosition = googleMap.getCameraPosition();
                        isAnimating = false;
                    }
                });
            }
        } catch (IllegalStateException e) {
            LOGGER.debug("Can't animatie camera: " + e.getMessage());
        }

        // Each call sets the map-loaded callback again; onMapLoaded still runs its work only once
        // per map.
        googleMap.setOnMapLoadedCallback(() -> MapCameraController.this.onMapLoaded(boardingLocation, lastLocation, offsetPort, offsetLand));
    }

    @Override
    public LatLng getCameraTarget() {
        return googleMap.getCameraPosition().target;
    }

    public void showVanAndLocationOnMap(@NonNull LatLng pickupPoint, @NonNull LatLng vanLocation,
                                         boolean isClusterActive) {
        // Uses the stored offset and the non-dashboard padding.
        showLatLngBounds(pickupPoint, vanLocation, isClusterActive, offset, false, 0);
    }

    public void showVanAndLocationWithOffset(@NonNull LatLng pickupPoint, @NonNull LatLng vanLocation,
                                              boolean isClusterActive, int offset, boolean isDashboard,
                                              int dashboardOffset) {
        showLatLngBounds(pickupPoint, vanLocation, isClusterActive, offset, isDashboard, dashboardOffset);
    }

    private void showLatLngBounds(@NonNull LatLng pickupPoint, @NonNull LatLng vanLocation,
                                   boolean isClusterActive, int offsetPort, boolean isDashboard,
                                   int dashboardOffset) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        builder.include(pickupPoint);
        builder.include(vanLocation);
        if (isClusterActive) {
            // With clustering, the rider's last location is framed too; this needs lastLocation to
            // be set.
            builder.include(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        }

        LatLngBounds bounds = builder.build();

        // Non-dashboard padding is offsetPort + map_offset_top + dashboardOffset. On the dashboard
        // the dashboardOffset argument is replaced by spacer_20, giving offsetPort + spacer_20.
        int offset = offsetPort;

        if (!isDashboard) {
            offset += getResources().getDimensionPixelOffset(R.dimen.map_offset_top);
        } else {
            dashboardOffset = getResources().getDimensionPixelOffset(R.dimen.spacer_20);
        }
        offset += dashboardOffset;

        CameraUpdate cameraUpdate;

        float meters = LatLngMath.distanceMeters(pickupPoint, vanLocation);
        // Points closer than 340 m get their midpoint at zoom 16, ignoring the bounds, the padding
        // and any clustered rider location. For example, points 200 m apart are centered at zoom
        // 16.
        if (meters < 340f) {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLngMath.midpoint(pickupPoint, vanLocation), 16f);
        } else if (isDashboard) {
            LOGGER.debug("BOARDING_CHECK, inRide, offset = " + offset);
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, offset);
        } else {
            LOGGER.debug("BOARDING_CHECK, offset = " + offset);
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, offset);
        }

        try {
            LOGGER.debug("showVanAndLocationOnMap mIsAnimating:" + isAnimating);

            // Skipped while another bounds animation runs.
            if (!isAnimating) {
                isAnimating = true;
                LOGGER.debug("showVanAndLocationOnMap animateCamera");
                googleMap.animateCamera(cameraUpdate, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onCancel() {
                        lastCameraPosition = googleMap.getCameraPosition();
                        isAnimating = false;
                        LOGGER.debug("showVanAndLocationOnMap animateCamera onCancel mCameraPosition:" + lastCameraPosition);
                    }

                    @Override
                    public void onFinish() {
                        lastCameraPosition = googleMap.getCameraPosition();
                        isAnimating = false;
                        LOGGER.debug("showVanAndLocationOnMap animateCamera onFinish mCameraPosition:" + lastCameraPosition);
                    }
                });
            }
        } catch (Exception e) {
            // Clearing the flag on failure lets later requests animate.
            isAnimating = false;
            LOGGER.warning("showVanAndLocationOnMap Can't animate camera", e);
        }
    }

    public void showVanLocation(@NonNull LatLng location) {
        LOGGER.debug("showVanLocation animateCamera");
        CameraPosition.Builder camPositionBuilder = new CameraPosition.Builder();
        camPositionBuilder.zoom(17f);
        camPositionBuilder.target(location);

        // Fixed zoom of 17 with no callback.
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPositionBuilder.build()));
    }

    public boolean isMovedByUser() {
        // Reflects the most recent move start only.
        return movedByUser;
    }

    /**
     * Replaces the map and registers the camera listeners on it
     */
    @Override
    public void setGoogleMap(GoogleMap googleMap) {
        // mapLoadedHandled is reset so map-loaded handling runs again for the new map; the same
        // listener fields are registered on it.
        this.googleMap = googleMap;
        mapLoadedHandled = false;
        registerMapListeners();
    }
}
