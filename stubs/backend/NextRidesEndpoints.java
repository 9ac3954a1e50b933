// Stand-in for the rider app's backend: the rides API's list of the rider's journeys (GET
// /rides/rider/rides, which the upcoming rides banner reads), built from
// the rides that the booking stored (BackendStore.Ride). The request carries no whos_asking: the
// rider is the one whose JWT the Authorization header bears.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.util.List;

final class NextRidesEndpoints {

    private NextRidesEndpoints() {
    }

    static void register(Backend backend) {
        backend.on("GET", "/rides/rider/rides", NextRidesEndpoints::rides);
    }

    /** The rides API's status of a stored ride (a RideStatus name). */
    static String rideApiStatus(String status) {
        switch (status) {
            case "PENDING":
            case "ACCEPTED":
                return "BEFOREPICKUP";
            case "BOARDED":
                return "ONBOARD";
            case "FINISHED":
                return "DROPPEDOFF";
            case "NO_SHOW":
                return "NOSHOW";
            default:
                return status;
        }
    }

    /**
     * The rider's journeys (one Via leg each) whose pickup time (asked for, or the booking's time
     * for a ride now) falls between start_time and end_time, leaving out the excluded statuses.
     */
    static Backend.Reply rides(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        long start;
        long end;
        try {
            start = Instant.parse(request.queryParam("start_time")).toEpochMilli();
            end = Instant.parse(request.queryParam("end_time")).toEpochMilli();
        } catch (RuntimeException e) {
            return Backend.Reply.error(400, "TException", "TException", "start_time and end_time must be ISO-8601 times");
        }
        List<String> excluded = request.queryParams("exclude_statuses");
        ObjectNode body = Backend.JSON.createObjectNode();
        ArrayNode data = body.putArray("data");
        for (BackendStore.Ride ride : store.ridesOf(rider.id)) {
            long pickup = ride.prescheduledTime != null ? ride.prescheduledTime : ride.bookedAt;
            String status = rideApiStatus(ride.status);
            if (pickup < start || pickup > end || excluded.contains(status)) continue;
            ObjectNode journey = data.addObject();
            journey.put("proposal_id", ride.proposalUuid);
            journey.put("is_inter_modal_ride", false);
            ObjectNode leg = journey.putArray("journey_legs").addObject();
            leg.put("ride_id", String.valueOf(ride.id));
            leg.put("leg_type", "via");
            ObjectNode via = leg.putObject("via_ride_data");
            via.put("request_id", String.valueOf(ride.id));
            via.put("ride_status", status);
            via.put("passengers", ride.passengers);
            via.putObject("pickup").put("address", ride.originAddress).put("requested_time", Instant.ofEpochMilli(pickup).toString());
            via.putObject("dropoff").put("address", ride.destinationAddress);
        }
        return Backend.Reply.ok(body);
    }
}
