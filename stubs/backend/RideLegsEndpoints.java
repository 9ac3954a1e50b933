// Stand-in for the rider app's backend: the legs of the rider's trip under way (/trip/legs_details),
// built from the stored ride (BackendStore.Ride): a transit leg that the operator put before the
// ride (Backend.setTransitLegBefore: the rider rides a line to the ride's pickup) and the Via ride
// itself; and the in-ride share options of the share configuration (/account/rider/share/get),
// whose message tells the ride under way: its ends, driver and vehicle.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RideLegsEndpoints {

    private RideLegsEndpoints() {
    }

    /** The operator's transit legs: the line the rider rides to each ride's pickup, by ride id. */
    static final class Transit {
        final Map<Long, String> lineBeforeRide = new ConcurrentHashMap<>();
    }

    /** How long before the ride's pickup the transit leg arrives, and how long it lasts, in seconds. */
    static final long TRANSIT_ARRIVAL_GAP_SECONDS = 5 * 60;
    static final long TRANSIT_DURATION_SECONDS = 20 * 60;

    static void register(Backend backend) {
        backend.on("POST", "/trip/legs_details", RideLegsEndpoints::legsDetails);
    }

    /** The legs of the rider's ride under way: the operator's transit leg before it, then the ride. */
    static Backend.Reply legsDetails(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        BackendStore.Ride ride = TripEndpoints.currentRide(store, rider.id);
        if (ride == null) return Backend.Reply.error(400, "TException", "NoSuchRide", "No ride under way");
        long pickup = (ride.pickupEta != null ? ride.pickupEta : ride.prescheduledTime != null ? ride.prescheduledTime : ride.bookedAt) / 1000;
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        ArrayNode legs = body.putArray("legs");
        String line = store.transit.lineBeforeRide.get(ride.id);
        if (line != null) {
            ObjectNode transit = legs.addObject().put("type", "bus").put("title", line);
            transit.putObject("pickup_time").put("unix_time", pickup - TRANSIT_ARRIVAL_GAP_SECONDS - TRANSIT_DURATION_SECONDS);
            transit.putObject("dropoff_time").put("unix_time", pickup - TRANSIT_ARRIVAL_GAP_SECONDS);
            transit.putObject("destination").put("lat", ride.originLat).put("lng", ride.originLng);
        }
        ObjectNode via = legs.addObject().put("type", "via").put("ride_id", ride.id).put("ride_status", ride.status).put("title", ride.originAddress);
        via.putObject("pickup_time").put("unix_time", pickup);
        via.putObject("origin").put("lat", ride.originLat).put("lng", ride.originLng);
        via.putObject("destination").put("lat", ride.destinationLat).put("lng", ride.destinationLng);
        return Backend.Reply.ok(body);
    }

    /** The in-ride share options: a native share of the rider's ride under way, or none without one. */
    static ArrayNode inRideSharing(BackendStore store, long riderId) {
        ArrayNode options = Backend.JSON.createArrayNode();
        BackendStore.Ride ride = TripEndpoints.currentRide(store, riderId);
        if (ride == null) return options;
        String message = "I'm riding from " + ride.originAddress + " to " + ride.destinationAddress
                + (ride.driverName == null ? "" : " with " + ride.driverName + " (" + ride.vehicleDescription + ", " + ride.vehiclePlate + ")");
        options.addObject().put("type", "Native").put("share_message", message);
        return options;
    }
}
