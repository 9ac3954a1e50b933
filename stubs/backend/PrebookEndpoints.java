// Stand-in for the rider app's backend: prebooking. The timeslots offered for a ride later,
// computed from the day and hour the request is asked at: openings every half hour from the first
// half hour at least half an hour ahead, for the asked timeslot method.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class PrebookEndpoints {

    private PrebookEndpoints() {
    }

    /** The gap between two openings, and how long a timeslot lasts, in seconds. */
    static final long TIMESLOT_SECONDS = 30 * 60;
    /** How many timeslots are offered. */
    static final int TIMESLOTS = 8;

    static void register(Backend backend) {
        backend.on("POST", "/ops/rider/proposal/prescheduled/timeslots", PrebookEndpoints::timeslots);
    }

    /** The openings (epoch seconds) of the timeslots from the time asked at. */
    static Backend.Reply timeslots(Backend.Request request, BackendStore store) {
        if (SplashEndpoints.riderOf(request, store) == null) {
            return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        }
        long earliest = System.currentTimeMillis() / 1000 + TIMESLOT_SECONDS;
        long first = (earliest + TIMESLOT_SECONDS - 1) / TIMESLOT_SECONDS * TIMESLOT_SECONDS;
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        ArrayNode openings = body.putArray("timeslot_opening_ts");
        for (int i = 0; i < TIMESLOTS; i++) {
            openings.add(first + i * TIMESLOT_SECONDS);
        }
        body.put("timeslot_duration_sec", TIMESLOT_SECONDS);
        body.put("timeslot_method", request.body.path("timeslot_method").asText("pickup"));
        return Backend.Reply.ok(body);
    }
}
