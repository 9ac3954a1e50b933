// Stand-in for the rider app's backend: the layers service's public-transport stations. The stops of
// the transit lines that the operator set (TicketEndpoints) are station geo objects: the map's request
// for the geo objects inside its bounding box (bbox "south,west,north,east") lists the stations inside
// it, of the types asked for, and a request by uuids finds them as well, each with its hub type and
// its accessibility, which the operator sets per station. Every other request of the two endpoints is
// answered from the operator's places as before (SearchEndpoints).
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class StationEndpoints {

    private StationEndpoints() {
    }

    /** The geo object type of a station, as the place types name it. */
    static final String TYPE = "station";

    /** A station's accessibility: its status (a StationAccessibilityStatus name) and its information page. */
    static final class Accessibility {
        final String status;
        final String url;

        Accessibility(String status, String url) {
            this.status = status;
            this.url = url;
        }
    }

    /** What the operator set about stations, by the stop's POI id, and whether the map shows POIs. */
    static final class Stations {
        final Map<String, Accessibility> accessibility = new ConcurrentHashMap<>();
        /** The feature toggles' POI overlay on the rider's map (SplashEndpoints answers it). */
        volatile boolean poiOverlay;
    }

    /** The two layers endpoints: the stations, else the places (SearchEndpoints answers those). */
    static void register(Backend backend) {
        backend.on("GET", "/layers/non-snappable-geo-objects/by-geo", StationEndpoints::geoObjectsByGeo);
        backend.on("GET", "/layers/non-snappable-geo-objects/by-uuids", StationEndpoints::geoObjectsByUuids);
    }

    /** With a bbox (the map's request): the stations inside it when stations are asked for; else the places. */
    static Backend.Reply geoObjectsByGeo(Backend.Request request, BackendStore store) {
        String bbox = request.queryParam("bbox");
        if (bbox == null) return SearchEndpoints.geoObjectsByGeo(request, store);
        String[] edges = bbox.split(",");
        if (edges.length != 4) return Backend.Reply.error(400, "TException", "TException", "bbox is south,west,north,east");
        double south = Double.parseDouble(edges[0]);
        double west = Double.parseDouble(edges[1]);
        double north = Double.parseDouble(edges[2]);
        double east = Double.parseDouble(edges[3]);
        List<String> types = request.queryParams("object_type_names");
        List<TicketEndpoints.Stop> found = new ArrayList<>();
        if (types.isEmpty() || types.contains(TYPE)) {
            for (TicketEndpoints.Stop stop : stations(store).values()) {
                if (stop.lat >= south && stop.lat <= north && stop.lng >= west && stop.lng <= east) found.add(stop);
            }
        }
        return reply(found, store);
    }

    /** The stations that object_uuids names; without any, the places it names. */
    static Backend.Reply geoObjectsByUuids(Backend.Request request, BackendStore store) {
        Map<String, TicketEndpoints.Stop> stations = stations(store);
        List<TicketEndpoints.Stop> found = new ArrayList<>();
        for (String value : request.queryParams("object_uuids")) {
            for (String id : value.replace("[", "").replace("]", "").split(",")) {
                TicketEndpoints.Stop stop = stations.get(id.trim());
                if (stop != null) found.add(stop);
            }
        }
        return found.isEmpty() ? SearchEndpoints.geoObjectsByUuids(request, store) : reply(found, store);
    }

    /** Each line's stops by POI id (a stop of several lines once): a stop of more than one line is a hub. */
    private static Map<String, TicketEndpoints.Stop> stations(BackendStore store) {
        Map<String, TicketEndpoints.Stop> stations = new LinkedHashMap<>();
        for (TicketEndpoints.Line line : store.tickets.lines.values()) {
            for (TicketEndpoints.Stop stop : line.stops) stations.putIfAbsent(stop.poiId, stop);
        }
        return stations;
    }

    private static int linesThrough(String poiId, BackendStore store) {
        int lines = 0;
        for (TicketEndpoints.Line line : store.tickets.lines.values()) {
            if (line.stops.stream().anyMatch(stop -> stop.poiId.equals(poiId))) lines++;
        }
        return lines;
    }

    private static Backend.Reply reply(List<TicketEndpoints.Stop> stops, BackendStore store) {
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        ArrayNode objects = body.putArray("objects");
        for (TicketEndpoints.Stop stop : stops) {
            ObjectNode object = objects.addObject();
            object.put("uuid", stop.poiId);
            object.put("name", stop.name);
            object.put("type_name", TYPE);
            object.putObject("latlng").put("lat", stop.lat).put("lng", stop.lng);
            object.put("hub_type", linesThrough(stop.poiId, store) > 1 ? "hub" : "not_hub");
            Accessibility accessibility = store.stations.accessibility.get(stop.poiId);
            if (accessibility != null) {
                object.put("accessibility_status", accessibility.status);
                object.put("accessibility_url", accessibility.url);
            }
            ObjectNode data = object.putObject("object_data");
            data.put("object_name", stop.name);
            data.putObject("geo_position").put("lat", stop.lat).put("lng", stop.lng);
        }
        body.put("page_num", 0);
        body.put("page_total", 1);
        return Backend.Reply.ok(body);
    }
}
