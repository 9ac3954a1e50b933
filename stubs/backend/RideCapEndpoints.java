// Stand-in for the rider app's backend: ride capping. The operator caps a rider's rides in a
// sub-service (Backend.setRideCap); a cap runs for the calendar month (the machine's time zone) and
// renews with the next one. The account answer (SplashEndpoints) carries each cap as a RIDE_CAPPING
// constraint whose remaining rides are the limit less the rider's rides counted against it: those
// booked in that sub-service (BackendStore.Ride.subService) for a time in the month, cancelled ones
// aside. A proposal in a sub-service whose rides ran out is refused (BookingEndpoints.validate).
// No route of its own.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RideCapEndpoints {

    private RideCapEndpoints() {
    }

    /** The operator's caps: for each rider id, the rides a month allowed in each capped sub-service. */
    static final class RideCaps {
        final Map<Long, Map<String, Integer>> limits = new ConcurrentHashMap<>();
    }

    /** The start of this month and of the next (epoch ms): a cap's period. */
    static long[] period() {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate first = LocalDate.now(zone).withDayOfMonth(1);
        return new long[]{first.atStartOfDay(zone).toInstant().toEpochMilli(), first.plusMonths(1).atStartOfDay(zone).toInstant().toEpochMilli()};
    }

    /** The rides left to the rider in the capped sub-service this period (negative once past the limit). */
    static int remainingRides(BackendStore store, long riderId, String subService, int limit) {
        long[] period = period();
        int taken = 0;
        for (BackendStore.Ride ride : store.ridesOf(riderId)) {
            long at = (long) (HistoryEndpoints.timestamp(ride) * 1000);
            if (subService.equals(ride.subService) && !"CANCELLED".equals(ride.status) && at >= period[0] && at < period[1]) taken++;
        }
        return limit - taken;
    }

    /** The account's constraints: one RIDE_CAPPING constraint per capped sub-service of the rider. */
    static ArrayNode constraints(BackendStore store, long riderId) {
        ArrayNode constraints = Backend.JSON.createArrayNode();
        long[] period = period();
        store.rideCaps.limits.getOrDefault(riderId, Map.of()).forEach((subService, limit) -> constraints.addObject()
                .put("type", "RIDE_CAPPING").put("sub_service_id", subService).put("limit", limit)
                .put("remaining_rides", remainingRides(store, riderId, subService, limit))
                .put("start", period[0]).put("end", period[1]));
        return constraints;
    }

    /** A refusal when the request's sub-service (its first sub_services) is capped and the rider has no rides left there, else null. */
    static Backend.Reply refusal(Backend.Request request, BackendStore store, long riderId) {
        String subService = request.body.path("sub_services").path(0).asText(null);
        Integer limit = subService == null ? null : store.rideCaps.limits.getOrDefault(riderId, Map.of()).get(subService);
        if (limit == null || remainingRides(store, riderId, subService, limit) > 0) return null;
        return Backend.Reply.error(400, "TException", "TException", "You have no " + SplashEndpoints.subServiceName(subService) + " rides left this month");
    }
}
