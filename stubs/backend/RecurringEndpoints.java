// Stand-in for the rider app's backend: prebooked rides. The rider's prescheduled rides (the stored
// rides booked for later and not yet under way, BackendStore.Ride), alone and by their series (a
// ride booked alone is a series of one; the operator joins rides in one); and timeslots that are full: the
// operator fills a timeslot (by its opening), and validating a ride at it is refused with an
// announcement that tells the rider to pick another time.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class RecurringEndpoints {

    private RecurringEndpoints() {
    }

    /** The openings (epoch seconds) of the timeslots the operator filled. */
    static final class Timeslots {
        final Set<Long> full = ConcurrentHashMap.newKeySet();
    }

    static void register(Backend backend) {
        backend.on("POST", "/ops/rider/ride/prescheduled/get", RecurringEndpoints::prescheduledRides);
        backend.on("POST", "/ops/rider/ride/prescheduled/recurring/get", RecurringEndpoints::seriesRides);
    }

    /** The rider's prebooked rides, each with its ride request. */
    static Backend.Reply prescheduledRides(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        ArrayNode rides = body.putArray("prescheduled_rides");
        for (BackendStore.Ride ride : store.ridesOf(rider.id)) {
            if (TripEndpoints.isUpcoming(ride)) rides.addObject().put("id", ride.id).set("prescheduled_ride_details", TripEndpoints.rideRequest(ride));
        }
        return Backend.Reply.ok(body);
    }

    /**
     * The rider's series of rides booked for later, each with those of its rides: when and where
     * from and to, their status and the proposal their details load by.
     */
    static Backend.Reply seriesRides(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        ArrayNode series = body.putArray("series");
        Map<Long, ArrayNode> ridesBySeries = new HashMap<>();
        for (BackendStore.Ride ride : store.ridesOf(rider.id)) {
            if (!TripEndpoints.isUpcoming(ride)) continue;
            ObjectNode item = ridesBySeries.computeIfAbsent(ride.seriesId, id -> series.addObject().put("id", id).put("status", "active")
                    .putArray("prescheduled_recurring_series_rides")).addObject();
            item.put("id", ride.id).put("prescheduled_recurring_series_id", ride.seriesId);
            long opening = ride.prescheduledTime / 1000;
            ObjectNode details = item.putObject("prescheduled_recurring_series_ride_details");
            details.put("opening_timeslot_ts", opening).put("display_status", ride.status).put("ride_cost", TripEndpoints.money(ride.priceCents));
            details.putArray("display_time").addObject().put("timestamp", opening).put("opening_timeslot_ts", opening);
            details.putObject("pickup").set("location", TripEndpoints.location(ride.originLat, ride.originLng, ride.originAddress));
            details.putObject("dropoff").set("location", TripEndpoints.location(ride.destinationLat, ride.destinationLng, ride.destinationAddress));
            item.putObject("legs_details").put("proposal_id", ride.proposalUuid);
        }
        return Backend.Reply.ok(body);
    }

    /**
     * The refusal of a ride asked at a full timeslot (the validate's ride details), or null when
     * its timeslot has room or it is a ride now.
     */
    static Backend.Reply fullTimeslot(JsonNode rideDetails, BackendStore store) {
        if (!rideDetails.hasNonNull("opening_timeslot_ts")) return null;
        long opening = rideDetails.path("opening_timeslot_ts").asLong();
        if (!store.timeslots.full.contains(opening)) return null;
        String clock = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.US).format(new java.util.Date(opening * 1000));
        Backend.Reply reply = Backend.Reply.error(400, "TException", "TimeslotFull", "The " + clock + " timeslot is full");
        ObjectNode announcement = ((ObjectNode) reply.body).putObject("announcement");
        announcement.put("title", "The " + clock + " timeslot is full");
        announcement.put("body", "No seats are left at " + clock + ". Pick another time.");
        return reply;
    }
}
