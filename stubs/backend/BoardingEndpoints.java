// Stand-in for the rider app's backend: boarding by QR code (/rider/trip/ride/board). The QR code
// on a vehicle carries its licence plate; the rider's ride whose driver is on the way is boarded
// when the code is its vehicle's (the stored ride moves to BOARDED).
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

final class BoardingEndpoints {

    private BoardingEndpoints() {
    }

    static void register(Backend backend) {
        backend.on("POST", "/rider/trip/ride/board", BoardingEndpoints::board);
    }

    /** Boards the rider's ride that the request names, when the scanned code is its vehicle's. */
    static Backend.Reply board(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        long rideId = request.body.path("ride_id").asLong(-1);
        BackendStore.Ride ride = store.ride(rideId);
        if (ride == null || ride.riderId != rider.id) return Backend.Reply.error(400, "TException", "NoSuchRide", "No such ride");
        if (!"ACCEPTED".equals(ride.status)) {
            return Backend.Reply.error(400, "TException", "RideStatusError", "This ride is " + ride.status.toLowerCase() + " and can't be boarded");
        }
        if (!ride.vehiclePlate.equals(request.body.path("qr_code").asText(""))) {
            return Backend.Reply.error(400, "TException", "WrongVehicle", "This code is not your ride's vehicle");
        }
        ride.status = "BOARDED";
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        return Backend.Reply.ok(body);
    }
}
