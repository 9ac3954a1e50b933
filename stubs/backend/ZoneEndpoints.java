// Stand-in for the rider app's backend: manual zone selection, the whitelist of a service polygon
// whose riders pick their pickup (or drop-off) from a list (manual_whitelist_selection). The operator
// sets which polygons need it and adds the whitelisted locations; the list of a polygon is the
// locations of the type asked for that lie in that polygon (the city's bounds).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

final class ZoneEndpoints {

    private ZoneEndpoints() {
    }

    /** The whitelist types in the order the app numbers them. */
    private static final List<String> TYPES = List.of("ORIGIN", "DESTINATION");

    /** A whitelisted location: its type (ORIGIN or DESTINATION), label and position. */
    static final class Location {
        final String type;
        final String label;
        final double lat;
        final double lng;

        Location(String type, String label, double lat, double lng) {
            this.type = type;
            this.label = label;
            this.lat = lat;
            this.lng = lng;
        }
    }

    /** The operator's manual-selection settings and whitelisted locations. */
    static final class Zones {
        /** Whether the service-area polygons need a manual whitelist selection. */
        volatile boolean manualSelection;
        volatile boolean serviceActive = true;
        final List<Location> locations = new CopyOnWriteArrayList<>();
    }

    static void register(Backend backend) {
        backend.on("POST", "/ops/rider/polygon/whitelist", ZoneEndpoints::whitelist);
    }

    /** The locations of the whitelist type asked for that lie in the polygon (a city's area) asked for. */
    static Backend.Reply whitelist(Backend.Request request, BackendStore store) {
        BackendStore.City city = store.cities.get(request.body.path("polygon_id").asLong());
        if (city == null) {
            return Backend.Reply.error(404, "TException", "TException", "No polygon " + request.body.path("polygon_id").asText());
        }
        // The app writes its enums by index: 0 is ORIGIN, 1 DESTINATION.
        JsonNode asked = request.body.path("whitelist_type");
        String type = asked.isInt() && asked.asInt() >= 0 && asked.asInt() < TYPES.size() ? TYPES.get(asked.asInt()) : asked.asText("").toUpperCase(Locale.ROOT);
        if (!type.equals("ORIGIN") && !type.equals("DESTINATION")) {
            return Backend.Reply.error(400, "TException", "TException", "whitelist_type must be ORIGIN (0) or DESTINATION (1)");
        }
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        ArrayNode locations = body.putArray("locations");
        for (Location location : store.zones.locations) {
            if (location.type.equals(type) && city.contains(location.lat, location.lng)) {
                ObjectNode node = locations.addObject();
                node.put("label", location.label);
                node.putObject("latlng").put("lat", location.lat).put("lng", location.lng);
            }
        }
        body.put("is_service_active", store.zones.serviceActive);
        body.put("show_manual_selection_at_dropoff", false);
        return Backend.Reply.ok(body);
    }
}
