// Stand-in for the rider app's backend: the legs of a booked trip (/trip/legs_details), which an
// upcoming ride's details read by the proposal id that the rides API lists for the journey, and the
// ride details read for the ride under way. Built from the rider's stored ride (BackendStore.Ride)
// booked from that proposal, or else the ride under way: a transit leg that the operator put before
// the ride (Backend.setTransitLegBefore: the rider rides a line to the ride's pickup), then one Via
// leg from its pickup to its drop-off, picked up at its pickup ETA, the time asked for or the
// booking's, and dropped off after a distance-based ride time.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class LegsDetailsEndpoints {

    private LegsDetailsEndpoints() {
    }

    static void register(Backend backend) {
        backend.on("POST", "/trip/legs_details", LegsDetailsEndpoints::legsDetails);
    }

    /** How long before the ride's pickup the transit leg arrives, and how long it lasts, in seconds. */
    static final long TRANSIT_ARRIVAL_GAP_SECONDS = 5 * 60;
    static final long TRANSIT_DURATION_SECONDS = 20 * 60;

    /**
     * The legs of the rider's ride booked from the request's proposal_id, or else of the ride under
     * way; another's or an unknown proposal without a ride under way is refused.
     */
    static Backend.Reply legsDetails(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        String proposalId = request.body.path("proposal_id").asText("");
        BackendStore.Ride ride = null;
        for (BackendStore.Ride own : store.ridesOf(rider.id)) {
            if (proposalId.equals(own.proposalUuid)) ride = own;
        }
        if (ride == null) ride = TripEndpoints.currentRide(store, rider.id);
        if (ride == null) return Backend.Reply.error(400, "TException", "NoSuchProposal", "No such proposal");
        ObjectNode from = latLng(ride.originLat, ride.originLng);
        ObjectNode to = latLng(ride.destinationLat, ride.destinationLng);
        long pickupAt = ride.pickupEta != null ? ride.pickupEta : ride.prescheduledTime != null ? ride.prescheduledTime : ride.bookedAt;
        long dropoffAt = pickupAt + Math.round(BookingEndpoints.distanceKm(from, to) / BookingEndpoints.SPEED_KMH * 3_600_000);
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        ArrayNode legs = body.putArray("legs");
        String line = store.transit.lineBeforeRide.get(ride.id);
        if (line != null) {
            ObjectNode transit = legs.addObject().put("type", "bus").put("title", line);
            transit.putObject("pickup_time").put("unix_time", pickupAt / 1000 - TRANSIT_ARRIVAL_GAP_SECONDS - TRANSIT_DURATION_SECONDS);
            transit.putObject("dropoff_time").put("unix_time", pickupAt / 1000 - TRANSIT_ARRIVAL_GAP_SECONDS);
            transit.set("destination", from.deepCopy());
        }
        ObjectNode leg = legs.addObject();
        leg.put("type", "via");
        leg.put("ride_id", ride.id);
        leg.put("ride_status", ride.status);
        leg.put("title", ride.originAddress);
        leg.putObject("pickup_time").put("unix_time", pickupAt / 1000);
        leg.putObject("dropoff_time").put("unix_time", dropoffAt / 1000);
        leg.set("origin", from);
        leg.set("destination", to);
        return Backend.Reply.ok(body);
    }

    private static ObjectNode latLng(double lat, double lng) {
        ObjectNode node = Backend.JSON.createObjectNode();
        node.put("lat", lat);
        node.put("lng", lng);
        return node;
    }
}
