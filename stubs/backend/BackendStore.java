// Stand-in for the rider app's backend: what earlier requests stored (riders, their sessions, and
// the cities opened around the locations asked about) and the operator's settings.
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class BackendStore {

    /** A rider account as the stand-in keeps it. */
    public static final class Rider {
        public final long id;
        public final String email;
        final String password;
        /** The city this rider last asked about, if any. */
        volatile Long lastCityId;

        Rider(long id, String email, String password) {
            this.id = id;
            this.email = email;
            this.password = password;
        }
    }

    private final AtomicLong mNextRiderId = new AtomicLong(1);
    final Map<String, Rider> ridersByEmail = new ConcurrentHashMap<>();
    /** Auth token to rider id, one per logged-in session. */
    final Map<String, Long> sessions = new ConcurrentHashMap<>();

    /**
     * A city as the stand-in keeps it: its id, name and bounds. The stand-in opens a city the
     * first time it is asked about a location outside every city it has, around that location.
     */
    public static final class City {
        /** Half the side of a new city's bounds, in degrees. */
        static final double HALF_SIDE = 0.1;
        public final long id;
        public final String name;
        final double minLat;
        final double minLng;
        final double maxLat;
        final double maxLng;

        City(long id, double lat, double lng) {
            this.id = id;
            this.name = "City " + id;
            this.minLat = lat - HALF_SIDE;
            this.maxLat = lat + HALF_SIDE;
            this.minLng = lng - HALF_SIDE;
            this.maxLng = lng + HALF_SIDE;
        }

        boolean contains(double lat, double lng) {
            return lat >= minLat && lat <= maxLat && lng >= minLng && lng <= maxLng;
        }
    }

    /** The Flexity Reader settings that the operator set: app versions and feature toggles. */
    volatile String requiredVersion;
    volatile String recommendedVersion;
    final Map<String, Boolean> features = new ConcurrentHashMap<>(Map.of("eng-52621:force_update_rider_app", true));

    /** The side menu's items that the operator set (menu_items of the rider configuration). */
    volatile com.fasterxml.jackson.databind.JsonNode menuItems = Backend.JSON.createArrayNode();

    /** Payment methods, credit, passes and promo codes (PaymentEndpoints). */
    final PaymentEndpoints.Payments payments = new PaymentEndpoints.Payments();

    private final AtomicLong mNextCityId = new AtomicLong(1);
    final Map<Long, City> cities = new ConcurrentHashMap<>();

    /** The stored city holding the point, or a new one opened around it. */
    synchronized City cityAt(double lat, double lng) {
        for (City city : cities.values()) {
            if (city.contains(lat, lng)) return city;
        }
        City city = new City(mNextCityId.getAndIncrement(), lat, lng);
        cities.put(city.id, city);
        return city;
    }

    Rider riderById(long id) {
        for (Rider rider : ridersByEmail.values()) {
            if (rider.id == id) return rider;
        }
        return null;
    }

    Rider addRider(String email, String password) {
        Rider rider = new Rider(mNextRiderId.getAndIncrement(), email, password);
        ridersByEmail.put(email, rider);
        return rider;
    }
}
