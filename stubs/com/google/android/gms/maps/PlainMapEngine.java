// Stands in for the map engine of Google Play services behind play-services-maps' GoogleMap (its
// IGoogleMapDelegate and shape delegates, and CameraUpdateFactory's delegate), which Robolectric
// lacks: there getMapAsync never calls back. newMap() gives a real GoogleMap over a plain engine that
// draws nothing: it keeps its camera, markers, polylines and polygons, and calls the listeners set on
// the map (camera moves end idle at once; the map counts as loaded when the callback is set; a test
// taps a marker with clickMarker).
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.UnaryOperator;

public final class PlainMapEngine implements InvocationHandler {
    private static final Map<GoogleMap, PlainMapEngine> ENGINES = new WeakHashMap<>();
    private static int nextId;

    // The shape delegates' methods (obfuscated in the library) in this order: remove, getId, equals,
    // hashCode, getPosition/getPoints, setPosition/setPoints, getTag, setTag, setVisible, isVisible.
    private static final String[] MARKER = {"zzo", "zzk", "zzE", "zzg", "zzj", "zzw", "zzi", "zzz", "zzB", "zzI"};
    private static final String[] POLYLINE = {"zzp", "zzl", "zzD", "zzh", "zzn", "zzw", "zzi", "zzz", "zzA", "zzG"};
    private static final String[] POLYGON = {"zzo", "zzk", "zzB", "zzi", "zzm", "zzt", "zzj", "zzy", "zzz", "zzE"};

    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    private final Map<String, Object> listeners = new HashMap<>();
    private final Map<String, Class<?>> listenerTypes = new HashMap<>();
    private final List<Shape> shapes = new ArrayList<>();

    /** A map over a new plain engine; CameraUpdateFactory and BitmapDescriptorFactory serve it. */
    public static GoogleMap newMap() {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, PlainMapEngine::cameraUpdate));
        // The bitmap descriptor factory's delegate: icons are plain, as nothing is drawn.
        BitmapDescriptorFactory.zza((zzk) defaultValue(zzk.class));
        PlainMapEngine engine = new PlainMapEngine();
        GoogleMap map = new GoogleMap(proxy(IGoogleMapDelegate.class, engine));
        ENGINES.put(map, engine);
        return map;
    }

    /** The engine under a map from {@link #newMap()}. */
    public static PlainMapEngine of(GoogleMap map) {
        return ENGINES.get(map);
    }

    /** The positions of the markers on the map, in the order they were added. */
    public List<LatLng> markerPositions() {
        List<LatLng> positions = new ArrayList<>();
        for (Shape shape : shapes) {
            if (shape.names == MARKER) positions.add(shape.position);
        }
        return positions;
    }

    /** Taps the marker at that position: the map's marker click listener hears of it, as from a rider. */
    public void clickMarker(LatLng position) throws Exception {
        for (Shape shape : shapes) {
            if (shape.names == MARKER && position.equals(shape.position)) {
                fire("setOnMarkerClickListener", shape.proxy);
                return;
            }
        }
        throw new IllegalStateException("No marker at " + position);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) return objectMethod(proxy, method, args);
        switch (name) {
            case "getCameraPosition": return camera;
            case "getMaxZoomLevel": return 21f;
            case "getMinZoomLevel": return 2f;
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                moveCamera(args[0], args.length == 1 ? null : args[args.length - 1], method.getParameterTypes()[args.length - 1]);
                return null;
            case "clear":
                shapes.clear();
                return null;
            case "addMarker":
                return addShape(MARKER, method.getReturnType(), ((MarkerOptions) args[0]).getPosition(), null);
            case "addPolyline":
                return addShape(POLYLINE, method.getReturnType(), null, ((PolylineOptions) args[0]).getPoints());
            case "addPolygon":
                return addShape(POLYGON, method.getReturnType(), null, ((PolygonOptions) args[0]).getPoints());
            default:
                if (name.startsWith("setOn")) {
                    listeners.put(name, args[0]);
                    listenerTypes.put(name, method.getParameterTypes()[0]);
                    if (name.equals("setOnMapLoadedCallback")) fire(name);
                    return null;
                }
                return defaultValue(method.getReturnType());
        }
    }

    @SuppressWarnings("unchecked")
    private void moveCamera(Object update, Object callback, Class<?> callbackType) throws Exception {
        camera = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) update)).apply(camera);
        fire("setOnCameraMoveStartedListener", GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        fire("setOnCameraMoveListener");
        fire("setOnCameraChangeListener", camera);
        if (callback != null) callbackType.getMethod("zzc").invoke(callback); // onFinish
        fire("setOnCameraIdleListener");
    }

    /** Calls the one method of the listener set with the given setter, if one is set. */
    private void fire(String setter, Object... args) throws Exception {
        Object listener = listeners.get(setter);
        if (listener == null) return;
        for (Method method : listenerTypes.get(setter).getDeclaredMethods()) {
            if (method.getParameterCount() == args.length) {
                method.invoke(listener, args);
                return;
            }
        }
    }

    private Object addShape(String[] names, Class<?> type, LatLng position, List<LatLng> points) {
        Shape shape = new Shape(names, position, points);
        shapes.add(shape);
        shape.proxy = proxy(type, shape);
        return shape.proxy;
    }

    /** One marker, polyline or polygon: where it is, its tag and whether it shows. */
    private final class Shape implements InvocationHandler {
        final String[] names;
        final String id = "s" + nextId++;
        LatLng position;
        List<LatLng> points;
        Object tag = ObjectWrapper.wrap(null);
        boolean visible = true;
        /** The shape as the map holds it. */
        Object proxy;

        Shape(String[] names, LatLng position, List<LatLng> points) {
            this.names = names;
            this.position = position;
            this.points = points == null ? null : new ArrayList<>(points);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) return objectMethod(proxy, method, args);
            int i = java.util.Arrays.asList(names).indexOf(method.getName());
            switch (i) {
                case 0: shapes.remove(this); return null;
                case 1: return id;
                case 2: return args[0] == proxy;
                case 3: return id.hashCode();
                case 4: return names == MARKER ? position : points;
                case 5:
                    if (names == MARKER) position = (LatLng) args[0]; else points = new ArrayList<>((List<LatLng>) args[0]);
                    return null;
                case 6: return tag;
                case 7: tag = args[0]; return null;
                case 8: visible = (Boolean) args[0]; return null;
                case 9: return visible;
                default: return defaultValue(method.getReturnType());
            }
        }
    }

    private static IObjectWrapper cameraUpdate(Object proxy, Method method, Object[] args) {
        Object[] a = args == null ? new Object[0] : args;
        UnaryOperator<CameraPosition> update;
        switch (method.getName()) {
            case "newCameraPosition": update = c -> (CameraPosition) a[0]; break;
            case "newLatLng": update = c -> new CameraPosition((LatLng) a[0], c.zoom, c.tilt, c.bearing); break;
            case "newLatLngZoom": update = c -> new CameraPosition((LatLng) a[0], (Float) a[1], c.tilt, c.bearing); break;
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize":
                update = c -> new CameraPosition(((LatLngBounds) a[0]).getCenter(), c.zoom, c.tilt, c.bearing);
                break;
            case "zoomBy":
            case "zoomByWithFocus": update = c -> zoomed(c, c.zoom + (Float) a[0]); break;
            case "zoomIn": update = c -> zoomed(c, c.zoom + 1); break;
            case "zoomOut": update = c -> zoomed(c, c.zoom - 1); break;
            case "zoomTo": update = c -> zoomed(c, (Float) a[0]); break;
            default: update = c -> c; // scrollBy: the plain map has no screen to scroll over
        }
        return ObjectWrapper.wrap(update);
    }

    private static CameraPosition zoomed(CameraPosition c, float zoom) {
        return new CameraPosition(c.target, zoom, c.tilt, c.bearing);
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            default: return "PlainMapEngine proxy";
        }
    }

    /** Zero, false or null as the type asks; an interface (a sub-delegate) gets a plain one. */
    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        if (type == IObjectWrapper.class) return ObjectWrapper.wrap(null);
        if (type.isInterface() && android.os.IInterface.class.isAssignableFrom(type)) {
            return proxy(type, (p, m, a) -> m.getDeclaringClass() == Object.class ? objectMethod(p, m, a) : defaultValue(m.getReturnType()));
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(PlainMapEngine.class.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
