// Stand-in for the rider app's backend: the current trip's endpoints (the heartbeat with the
// rider's current and prebooked rides, or the dropped-off ride that asks for feedback, the
// cancellation fee and the cancellation), answered from
// the rides that the booking stored (BackendStore.Ride) as the operator moves them through their
// statuses (Backend.setRideStatus, assignDriver).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

final class TripEndpoints {

    private TripEndpoints() {
    }

    /** The operator's trip settings. */
    static final class Trips {
        /** The fee (cents) of cancelling a ride whose driver is on the way; null when cancelling is free. */
        volatile Long cancellationFeeCents;
    }

    /** The statuses of a ride under way (the heartbeat's current ride). */
    private static final List<String> CURRENT = List.of("PENDING", "ACCEPTED", "BOARDED");

    static void register(Backend backend) {
        backend.on("POST", "/ops/rider/heartbeat", TripEndpoints::heartbeat);
        backend.on("POST", "/ops/rider/ride/cancel/fee", TripEndpoints::cancellationFee);
        backend.on("POST", "/ops/rider/ride/cancel", (request, store) -> cancel(request, store, "ride_id"));
        backend.on("POST", "/ops/rider/proposal/prescheduled/recurring/cancel", (request, store) -> cancel(request, store, "prescheduled_ride_id"));
        backend.on("POST", "/ops/rider/ride/edit_passengers", TripEndpoints::editPassengers);
    }

    private static Backend.Reply unauthorized() {
        return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
    }

    /** Whether the ride is booked for later and not yet under way (a prebooked ride). */
    static boolean isUpcoming(BackendStore.Ride ride) {
        return ride.prescheduledTime != null && ride.prescheduledTime > System.currentTimeMillis() && "PENDING".equals(ride.status);
    }

    /** The rider's latest ride under way, or null. */
    static BackendStore.Ride currentRide(BackendStore store, long riderId) {
        BackendStore.Ride current = null;
        for (BackendStore.Ride ride : store.ridesOf(riderId)) {
            if (CURRENT.contains(ride.status) && !isUpcoming(ride)) current = ride;
        }
        return current;
    }

    /** The rider's latest ride if it was dropped off and not yet rated (the feedback ride), or null. */
    private static BackendStore.Ride feedbackRide(BackendStore store, long riderId) {
        List<BackendStore.Ride> rides = store.ridesOf(riderId);
        BackendStore.Ride last = rides.isEmpty() ? null : rides.get(rides.size() - 1);
        return last != null && last.droppedOff && "FINISHED".equals(last.status) && !store.ratings.stars.containsKey(last.id) ? last : null;
    }

    /**
     * The rider's current ride (with its driver, vehicle and pickup ETA once assigned) and prebooked
     * rides; with no ride under way, the just dropped-off ride as the current one and its feedback_ride.
     */
    static Backend.Reply heartbeat(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        BackendStore.Ride ride = currentRide(store, rider.id);
        if (ride != null) body.set("current_ride_details", rideDetails(ride));
        BackendStore.Ride finished = ride == null ? feedbackRide(store, rider.id) : null;
        if (finished != null) {
            // A single ride that ended has no legs under way (the app treats legs as a multi-leg trip).
            body.set("current_ride_details", rideDetails(finished).without("legs_info"));
            body.put("feedback_ride", finished.id);
        }
        ArrayNode upcoming = body.putArray("prescheduled_rides");
        for (BackendStore.Ride booked : store.ridesOf(rider.id)) {
            if (isUpcoming(booked)) upcoming.addObject().put("id", booked.id).set("prescheduled_ride_details", rideRequest(booked));
        }
        body.put("prescheduled_rides_count", upcoming.size());
        body.put("active_persona_id", rider.activePersonaId);
        return Backend.Reply.ok(body);
    }

    private static ObjectNode rideDetails(BackendStore.Ride ride) {
        ObjectNode details = Backend.JSON.createObjectNode();
        details.put("ride_id", ride.id);
        details.put("ride_status", ride.status);
        details.put("ride_supplier", "VIA");
        details.put("trip_id", ride.id);
        details.put("ride_type", "VIA");
        details.put("tip_available", ride.driverName != null && "BOARDED".equals(ride.status));
        ObjectNode info = details.putObject("ride_info");
        ObjectNode pickup = info.putObject("pickup");
        pickup.set("location", location(ride.originLat, ride.originLng, ride.originAddress));
        if (ride.pickupEta != null && "ACCEPTED".equals(ride.status)) {
            long minutes = Math.max(0, (ride.pickupEta - System.currentTimeMillis() + 59_999) / 60_000);
            pickup.put("eta_ts", ride.pickupEta / 1000.0);
            pickup.put("eta_description", minutes + " min");
        }
        info.putObject("dropoff").set("location", location(ride.destinationLat, ride.destinationLng, ride.destinationAddress));
        info.put("passengers", ride.passengers);
        info.put("ride_cost", ride.priceCents);
        info.put("ride_cost_as_string", money(ride.priceCents));
        info.put("currency", "USD");
        if (ride.driverName != null) {
            details.putObject("driver_info").put("driver_id", ride.driverId).put("name", ride.driverName).put("phone", ride.driverPhone);
            details.putObject("van_info").put("van_id", ride.vanId).put("license_plate", ride.vehiclePlate).put("description", ride.vehicleDescription);
        }
        details.putArray("legs_info").addObject().put("ride_id", ride.id).put("ride_status", ride.status);
        return details;
    }

    /** A prebooked ride as the booking asked for it: where from and to, for how many, when. */
    static ObjectNode rideRequest(BackendStore.Ride ride) {
        ObjectNode request = Backend.JSON.createObjectNode();
        request.put("rider_id", ride.riderId);
        request.set("origin", location(ride.originLat, ride.originLng, ride.originAddress));
        request.set("destination", location(ride.destinationLat, ride.destinationLng, ride.destinationAddress));
        request.put("passengers", ride.passengers);
        request.put("pickup_ts", ride.prescheduledTime / 1000.0);
        return request;
    }

    static ObjectNode location(double lat, double lng, String address) {
        ObjectNode location = Backend.JSON.createObjectNode();
        location.putObject("latlng").put("lat", lat).put("lng", lng);
        location.put("description", address);
        location.put("short_description", address);
        return location;
    }

    static String money(long cents) {
        return String.format(java.util.Locale.US, "$%d.%02d", cents / 100, cents % 100);
    }

    /** The rider's own ride that the request names under [key], or null. */
    private static BackendStore.Ride ownRide(Backend.Request request, BackendStore store, BackendStore.Rider rider, String key) {
        long id = request.body.path(key).asLong(-1);
        for (BackendStore.Ride ride : store.ridesOf(rider.id)) {
            if (ride.id == id) return ride;
        }
        return null;
    }

    /** The fee of cancelling the ride now: the operator's fee once a driver is on the way, else none. */
    static Backend.Reply cancellationFee(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        BackendStore.Ride ride = ownRide(request, store, rider, "ride_id");
        if (ride == null) return Backend.Reply.error(400, "TException", "NoSuchRide", "No such ride");
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        Long fee = store.trips.cancellationFeeCents;
        if (fee != null && "ACCEPTED".equals(ride.status)) {
            body.putObject("cancellation").put("cancellation_fee", money(fee))
                    .put("fee_explanation", "Your driver is on the way: cancelling now costs " + money(fee) + ".");
        } else {
            body.putObject("cancellation");
        }
        return Backend.Reply.ok(body);
    }

    /**
     * Cancels the rider's ride, charging the fee it costs now (with cancel_all, every ride of its series
     * booked for later); one already on board, finished or cancelled is refused.
     */
    static Backend.Reply cancel(Backend.Request request, BackendStore store, String key) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        BackendStore.Ride ride = ownRide(request, store, rider, key);
        if (ride == null) return Backend.Reply.error(400, "TException", "NoSuchRide", "No such ride");
        if (!"PENDING".equals(ride.status) && !"ACCEPTED".equals(ride.status)) {
            return Backend.Reply.error(400, "TException", "RideStatusError", "This ride is " + ride.status.toLowerCase() + " and can no longer be cancelled");
        }
        Long fee = store.trips.cancellationFeeCents;
        boolean charged = fee != null && "ACCEPTED".equals(ride.status);
        ride.status = "CANCELLED";
        if (charged) ride.cancellationFeeCents = fee;
        JsonNode reason = request.body.get("cancellation_reason");
        ride.cancellationReason = reason == null || reason.isNull() ? null : reason.asText();
        if (request.body.path("cancel_all").asBoolean(false)) {
            // The recurring cancel of all the series: its other rides booked for later go too.
            for (BackendStore.Ride other : store.ridesOf(rider.id)) {
                if (other.seriesId == ride.seriesId && isUpcoming(other)) other.status = "CANCELLED";
            }
        }
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        body.put("message", charged ? "Your ride was cancelled; a fee of " + money(fee) + " was charged." : "Your ride was cancelled.");
        ObjectNode cancellation = body.putObject("cancellation");
        if (charged) cancellation.put("cancellation_fee", money(fee));
        return Backend.Reply.ok(body);
    }

    /** Changes the passengers of the rider's ride that waits for its pickup (at least one). */
    static Backend.Reply editPassengers(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        BackendStore.Ride ride = ownRide(request, store, rider, "ride_id");
        if (ride == null) return Backend.Reply.error(400, "TException", "NoSuchRide", "No such ride");
        if (!"PENDING".equals(ride.status) && !"ACCEPTED".equals(ride.status)) {
            return Backend.Reply.error(400, "TException", "RideStatusError", "This ride is " + ride.status.toLowerCase() + " and its passengers can no longer change");
        }
        int count = request.body.path("passenger_count").asInt(0);
        if (count < 1) return Backend.Reply.error(400, "TException", "TException", "A ride needs at least one passenger");
        ride.passengers = count;
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        return Backend.Reply.ok(body);
    }
}
