// Stand-in for the rider app's backend: the public-transit leg of a proposal (ride_info.legs_preview,
// BookingEndpoints.validate). A trip that operator-set lines serve (TicketEndpoints.Line: a stop
// within WALK_KM of the pickup and a later stop within WALK_KM of the drop-off) is previewed as a
// transit leg on the first trip that leaves the boarding stop at or after the pickup time; the next
// trips of every line that serves the trip are the leg's alternative lines. Times are epoch seconds.
// No route of its own: the proposals carry it.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TransitLegEndpoints {

    private TransitLegEndpoints() {
    }

    /** How far a stop may be from the pickup or the drop-off, in km. */
    static final double WALK_KM = 1.0;
    /** How many alternative trips a leg lists. */
    static final int MAX_ALTERNATIVES = 5;

    /** A trip of a line from the boarding to the alighting stop. */
    private static final class Trip {
        final TicketEndpoints.Line line;
        final long departure;
        final long arrival;
        final String headsign;

        Trip(TicketEndpoints.Line line, long departure, long arrival, String headsign) {
            this.line = line;
            this.departure = departure;
            this.arrival = arrival;
            this.headsign = headsign;
        }
    }

    /**
     * Puts on [rideInfo] the legs preview of the trip from [from] to [to] (latlng nodes) that
     * leaves at [pickupAt] (epoch ms); nothing when no line serves the trip.
     */
    static void addLegsPreview(ObjectNode rideInfo, BackendStore store, JsonNode from, JsonNode to, long pickupAt) {
        List<Trip> trips = new ArrayList<>();
        for (TicketEndpoints.Line line : store.tickets.lines.values()) {
            TicketEndpoints.Stop board = nearest(line, from);
            TicketEndpoints.Stop alight = nearest(line, to);
            if (board == null || alight.minutes <= board.minutes
                    || BookingEndpoints.distanceKm(at(board), from) > WALK_KM || BookingEndpoints.distanceKm(at(alight), to) > WALK_KM) {
                continue;
            }
            String headsign = line.stops.stream().max(Comparator.comparingInt((TicketEndpoints.Stop s) -> s.minutes)).get().name;
            for (long first : line.departures) {
                long departure = first + board.minutes * 60L;
                if (departure * 1000 >= pickupAt) {
                    trips.add(new Trip(line, departure, first + alight.minutes * 60L, headsign));
                }
            }
        }
        if (trips.isEmpty()) return;
        trips.sort(Comparator.comparingLong(trip -> trip.departure));
        Trip next = trips.get(0);
        ObjectNode leg = rideInfo.putArray("legs_preview").addObject();
        leg.put("type", "public_transport");
        leg.put("title", next.line.name);
        leg.put("departure_ts", next.departure);
        leg.put("arrival_ts", next.arrival);
        ArrayNode alternatives = leg.putArray("alternative_lines");
        for (Trip trip : trips.subList(1, Math.min(trips.size(), MAX_ALTERNATIVES + 1))) {
            ObjectNode node = alternatives.addObject();
            node.put("line_name", trip.line.name);
            node.put("line_color", trip.line.color);
            node.put("agency_name", trip.line.agency);
            ObjectNode planned = node.putObject("trip");
            planned.put("planned_departure_ts", trip.departure);
            planned.put("planned_arrival_ts", trip.arrival);
            planned.put("headsign", trip.headsign);
            ObjectNode info = node.putObject("line_info");
            info.put("short_name", trip.line.name);
            info.put("head_sign", trip.headsign);
        }
    }

    /** The line's stop nearest to [point]; null for a line without stops. */
    private static TicketEndpoints.Stop nearest(TicketEndpoints.Line line, JsonNode point) {
        return line.stops.stream().min(Comparator.comparingDouble(stop -> BookingEndpoints.distanceKm(at(stop), point))).orElse(null);
    }

    private static ObjectNode at(TicketEndpoints.Stop stop) {
        return Backend.JSON.createObjectNode().put("lat", stop.lat).put("lng", stop.lng);
    }
}
