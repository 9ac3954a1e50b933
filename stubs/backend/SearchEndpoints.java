// Stand-in for the rider app's backend: the geocoding proxy (address search, the location of a found
// place or of an address, the address of a location) and the layers service's points of interest
// (non-snappable geo objects by area and by id), answered from the places that the operator added
// (name, address, location) and the cities the stand-in keeps.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

final class SearchEndpoints {

    private SearchEndpoints() {
    }

    /** A place the operator added: its id (the geocoder's place id and the layers' uuid), name, address and location. */
    static final class Place {
        final String id;
        final String name;
        final String address;
        final double lat;
        final double lng;

        Place(String id, String name, String address, double lat, double lng) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
        }

        boolean matches(String text) {
            String query = text.trim().toLowerCase(Locale.ROOT);
            return !query.isEmpty() && (name.toLowerCase(Locale.ROOT).contains(query) || address.toLowerCase(Locale.ROOT).contains(query));
        }

        /** The distance to the point in metres (equirectangular, enough within a city). */
        double metresTo(double toLat, double toLng) {
            double x = Math.toRadians(toLng - lng) * Math.cos(Math.toRadians((toLat + lat) / 2));
            double y = Math.toRadians(toLat - lat);
            return Math.sqrt(x * x + y * y) * 6_371_000;
        }
    }

    /** The places that the operator added, in the order added. */
    static final class Places {
        final List<Place> all = new CopyOnWriteArrayList<>();

        Place add(String name, String address, double lat, double lng) {
            Place place = new Place(Backend.newUuid(), name, address, lat, lng);
            all.add(place);
            return place;
        }

        Place byId(String id) {
            for (Place place : all) {
                if (place.id.equals(id)) return place;
            }
            return null;
        }
    }

    static void register(Backend backend) {
        backend.on("GET", "/geocoding-service/search", SearchEndpoints::search);
        backend.on("GET", "/geocoding-service/location-of-place", SearchEndpoints::locationOfPlace);
        backend.on("GET", "/geocoding-service/location-of-address", SearchEndpoints::locationOfAddress);
        backend.on("GET", "/geocoding-service/address-of-location", SearchEndpoints::addressOfLocation);
    }

    /**
     * The places whose name or address holds search_text, nearest to the focus point first (within
     * filter_by_radius metres of it, when both are given), at most limit of them.
     */
    static Backend.Reply search(Backend.Request request, BackendStore store) {
        String text = request.queryParam("search_text");
        if (text == null) return Backend.Reply.error(400, "TException", "TException", "search_text is required");
        Double lat = number(request.queryParam("focus_point_lat"));
        Double lng = number(request.queryParam("focus_point_lng"));
        Double radius = number(request.queryParam("filter_by_radius"));
        List<Place> found = find(store, place -> place.matches(text)
                && (lat == null || lng == null || radius == null || place.metresTo(lat, lng) <= radius));
        if (lat != null && lng != null) found.sort(Comparator.comparingDouble(place -> place.metresTo(lat, lng)));
        return geocodeReply(limited(found, request), null, null);
    }

    /** The places that the request's place values ("source|id") name; an unknown one is not found. */
    static Backend.Reply locationOfPlace(Backend.Request request, BackendStore store) {
        List<Place> found = new ArrayList<>();
        for (String value : request.queryParams("place")) {
            Place place = store.places.byId(value.substring(value.lastIndexOf('|') + 1));
            if (place == null) return Backend.Reply.error(404, "NotFound", "TException", "No place " + value);
            found.add(place);
        }
        return geocodeReply(found, null, null);
    }

    /** The places whose name or address holds the address text, at most limit of them. */
    static Backend.Reply locationOfAddress(Backend.Request request, BackendStore store) {
        String address = request.queryParam("address");
        if (address == null) return Backend.Reply.error(400, "TException", "TException", "address is required");
        return geocodeReply(limited(find(store, place -> place.matches(address)), request), null, null);
    }

    /**
     * The address of a location: the nearest place in the city holding it, or (a city without
     * places) the city itself at that location; nothing outside every city.
     */
    static Backend.Reply addressOfLocation(Backend.Request request, BackendStore store) {
        Double lat = number(request.queryParam("location_lat"));
        Double lng = number(request.queryParam("location_lng"));
        if (lat == null || lng == null) return Backend.Reply.error(400, "TException", "TException", "location_lat and location_lng are required");
        BackendStore.City city = null;
        for (BackendStore.City stored : store.cities.values()) {
            if (stored.contains(lat, lng)) city = stored;
        }
        if (city == null) return geocodeReply(List.of(), null, null);
        BackendStore.City within = city;
        List<Place> found = find(store, place -> within.contains(place.lat, place.lng));
        found.sort(Comparator.comparingDouble(place -> place.metresTo(lat, lng)));
        return geocodeReply(limited(found, request), found.isEmpty() ? city.name : null, new double[]{lat, lng});
    }

    /**
     * The places as points of interest: those whose name or address holds one of the search_query
     * values (every place when none is given), nearest to sort_by_distance_from_point first, one page
     * of page_size (page_number from 0).
     */
    static Backend.Reply geoObjectsByGeo(Backend.Request request, BackendStore store) {
        List<String> queries = request.queryParams("search_query");
        List<Place> found = find(store, place -> queries.isEmpty() || queries.stream().anyMatch(place::matches));
        String point = request.queryParam("sort_by_distance_from_point");
        if (point != null && point.contains(",")) {
            double lat = Double.parseDouble(point.split(",")[0]);
            double lng = Double.parseDouble(point.split(",")[1]);
            found.sort(Comparator.comparingDouble(place -> place.metresTo(lat, lng)));
        }
        Double size = number(request.queryParam("page_size"));
        Double number = number(request.queryParam("page_number"));
        int pageSize = size == null ? Math.max(1, found.size()) : size.intValue();
        int page = number == null ? 0 : number.intValue();
        int from = Math.min(found.size(), page * pageSize);
        ObjectNode body = geoObjects(found.subList(from, Math.min(found.size(), from + pageSize)));
        body.put("page_num", page);
        body.put("page_total", (found.size() + pageSize - 1) / pageSize);
        return Backend.Reply.ok(body);
    }

    /** The places that object_uuids names (as points of interest). */
    static Backend.Reply geoObjectsByUuids(Backend.Request request, BackendStore store) {
        List<Place> found = new ArrayList<>();
        for (String value : request.queryParams("object_uuids")) {
            for (String id : value.replace("[", "").replace("]", "").split(",")) {
                Place place = store.places.byId(id.trim());
                if (place != null) found.add(place);
            }
        }
        ObjectNode body = geoObjects(found);
        body.put("page_num", 0);
        body.put("page_total", 1);
        return Backend.Reply.ok(body);
    }

    private static ObjectNode geoObjects(List<Place> places) {
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        ArrayNode objects = body.putArray("objects");
        for (Place place : places) {
            ObjectNode object = objects.addObject();
            object.put("uuid", place.id);
            object.put("name", place.name);
            object.put("address", place.address);
            object.putObject("latlng").put("lat", place.lat).put("lng", place.lng);
        }
        return body;
    }

    /**
     * The geocoding proxy's answer: each place with its id, location, short name (its name) and
     * display text (name and address); or, given [cityName], that city at [at]. ZERO_RESULTS when
     * there is nothing.
     */
    private static Backend.Reply geocodeReply(List<Place> places, String cityName, double[] at) {
        ObjectNode body = Backend.JSON.createObjectNode();
        ArrayNode results = body.putArray("results");
        for (Place place : places) {
            ObjectNode result = results.addObject();
            result.put("place_id", place.id);
            result.putObject("location").put("lat", place.lat).put("lng", place.lng);
            result.put("short_name", place.name);
            result.put("display_text", place.name + ", " + place.address);
            result.put("data_source", "via");
        }
        if (cityName != null) {
            ObjectNode result = results.addObject();
            result.putObject("location").put("lat", at[0]).put("lng", at[1]);
            result.put("short_name", cityName);
            result.put("display_text", cityName);
        }
        body.put("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        body.putNull("error_message");
        body.putNull("raw_data");
        return Backend.Reply.ok(body);
    }

    private static List<Place> find(BackendStore store, Predicate<Place> condition) {
        List<Place> found = new ArrayList<>();
        for (Place place : store.places.all) {
            if (condition.test(place)) found.add(place);
        }
        return found;
    }

    private static List<Place> limited(List<Place> places, Backend.Request request) {
        Double limit = number(request.queryParam("limit"));
        return limit == null || places.size() <= limit ? places : places.subList(0, limit.intValue());
    }

    private static Double number(String value) {
        if (value == null || value.isEmpty()) return null;
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
