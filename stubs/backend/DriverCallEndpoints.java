// Stand-in for the rider app's backend: calling the driver of the rider's current ride (the
// ride under way that TripEndpoints' heartbeat answers): the masked number that reaches the
// driver, while the operator gives masked numbers (Backend.setMaskedPhoneCalls), or a call the
// backend is asked to connect, which is stored (Backend.driverCallRequests).
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class DriverCallEndpoints {

    private DriverCallEndpoints() {
    }

    /** The operator's setting and the driver calls the riders asked for. */
    static final class DriverCalls {
        volatile boolean maskedPhones = true;
        /** The number of driver calls asked for, by ride id. */
        final Map<Long, Integer> requests = new ConcurrentHashMap<>();
    }

    static void register(Backend backend) {
        backend.on("POST", "/ops/rider/maskedphone", DriverCallEndpoints::maskedPhone);
        backend.on("POST", "/ops/rider/ride/request_driver_call", DriverCallEndpoints::requestDriverCall);
    }

    /** The rider's current ride once a driver is assigned, or null. */
    private static BackendStore.Ride rideWithDriver(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        BackendStore.Ride ride = rider == null ? null : TripEndpoints.currentRide(store, rider.id);
        return ride == null || ride.driverPhone == null ? null : ride;
    }

    /** The masked number of the current ride's driver (a stand-in number made from the ride), or none. */
    static Backend.Reply maskedPhone(Backend.Request request, BackendStore store) {
        if (SplashEndpoints.riderOf(request, store) == null) return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        BackendStore.Ride ride = rideWithDriver(request, store);
        if (ride == null) return Backend.Reply.error(400, "TException", "NoDriverAssigned", "Your ride has no driver yet");
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        body.put("masked_phone", store.driverCalls.maskedPhones ? String.format("+1555%07d", ride.id) : null);
        return Backend.Reply.ok(body);
    }

    /** Stores the rider's request that the current ride's driver be connected by phone. */
    static Backend.Reply requestDriverCall(Backend.Request request, BackendStore store) {
        if (SplashEndpoints.riderOf(request, store) == null) return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        BackendStore.Ride ride = rideWithDriver(request, store);
        if (ride == null) return Backend.Reply.error(400, "TException", "NoDriverAssigned", "Your ride has no driver yet");
        store.driverCalls.requests.merge(ride.id, 1, Integer::sum);
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        return Backend.Reply.ok(body);
    }
}
