// Stand-in for the rider app's backend: the operator's transit legs before rides, which
// LegsDetailsEndpoints puts in a trip's legs (/trip/legs_details), and the in-ride share options
// of the share configuration (/account/rider/share/get), whose message tells the ride under way:
// its ends, driver and vehicle.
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
