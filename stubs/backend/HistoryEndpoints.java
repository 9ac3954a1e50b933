// Stand-in for the rider app's backend: the ride history (the rider's payment events, one per past
// ride, newest first, and a past ride's details) and the rating of a finished ride (its post-ride
// data, tip options, the rating, the rider's explanation and the tip), answered from the rider's
// stored rides and the ratings and tips sent.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class HistoryEndpoints {

    private HistoryEndpoints() {
    }

    /** The ride statuses that end a ride, with the payment event each makes in the history. */
    private static final Map<String, String> PAST_STATUSES = Map.of("FINISHED", "RIDE", "CANCELLED", "RIDE_CANCEL", "NO_SHOW", "RIDE_NO_SHOW");

    static void register(Backend backend) {
        backend.on("POST", "/ops/rider/payment/history", HistoryEndpoints::paymentHistory);
        backend.on("POST", "/ops/rider/ride/details", HistoryEndpoints::rideDetails);
        backend.on("POST", "/ops/rider/ride/post_ride_data/get", HistoryEndpoints::postRideData);
        backend.on("POST", "/ops/rider/ride/tipping", HistoryEndpoints::tipping);
        backend.on("POST", "/ops/rider/ride/tipping/post_ride", HistoryEndpoints::postRideTipping);
        backend.on("POST", "/ops/rider/ride/feedback", HistoryEndpoints::addFeedback);
        backend.on("POST", "/ops/rider/ride/feedbackdetails", HistoryEndpoints::feedbackDetails);
    }

    /** The tips offered after a ride, in cents. */
    static final long[] TIP_CENTS = {100, 200, 500};

    /** The ratings, explanations and tips sent, by ride id. */
    static final class Ratings {
        final Map<Long, Integer> stars = new ConcurrentHashMap<>();
        final Map<Long, String> comments = new ConcurrentHashMap<>();
        final Map<Long, Long> tipCents = new ConcurrentHashMap<>();
    }

    private static Backend.Reply unauthorized() {
        return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
    }

    /** The ride's time in the history (epoch seconds): when it was booked for, or when it was booked. */
    static double timestamp(BackendStore.Ride ride) {
        return (ride.prescheduledTime != null ? ride.prescheduledTime : ride.bookedAt) / 1000.0;
    }

    /** The rider's past rides, newest first. */
    static List<BackendStore.Ride> pastRides(BackendStore store, long riderId) {
        List<BackendStore.Ride> past = new ArrayList<>();
        for (BackendStore.Ride ride : store.ridesOf(riderId)) {
            if (PAST_STATUSES.containsKey(ride.status)) past.add(ride);
        }
        past.sort(Comparator.<BackendStore.Ride>comparingDouble(HistoryEndpoints::timestamp).thenComparingLong(ride -> ride.id).reversed());
        return past;
    }

    /**
     * A page of the rider's history: up to number_of_events events older than start_ts (0 for the
     * newest), newest first, and next_start_ts when older ones remain.
     */
    static Backend.Reply paymentHistory(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        double startTs = request.body.path("start_ts").asDouble(0);
        int count = request.body.path("number_of_events").asInt(30);
        ArrayNode events = Backend.JSON.createArrayNode();
        Double nextStartTs = null;
        for (BackendStore.Ride ride : pastRides(store, rider.id)) {
            if (startTs > 0 && timestamp(ride) >= startTs) continue;
            if (events.size() == count) {
                nextStartTs = events.get(count - 1).path("ts").asDouble();
                break;
            }
            ObjectNode event = events.addObject();
            event.put("event_id", "ride-" + ride.id);
            event.put("event_type", PAST_STATUSES.get(ride.status));
            event.put("ts", timestamp(ride));
            event.put("title", ride.destinationAddress);
            event.put("amount", dollars(charged(ride)));
            event.put("is_post_ride", false);
            event.set("ride_details", details(ride));
        }
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        body.set("payment_events", events);
        if (nextStartTs != null) body.put("next_start_ts", nextStartTs);
        return Backend.Reply.ok(body);
    }

    /** The details of one of the rider's past rides (ride_id). */
    static Backend.Reply rideDetails(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        long rideId = request.body.path("ride_id").asLong();
        for (BackendStore.Ride ride : pastRides(store, rider.id)) {
            if (ride.id == rideId) {
                ObjectNode body = Backend.JSON.createObjectNode();
                body.put("uuid", Backend.newUuid());
                body.set("ride_details", details(ride));
                return Backend.Reply.ok(body);
            }
        }
        return Backend.Reply.error(404, "TException", "TException", "No past ride " + rideId);
    }

    /** What the rider paid for a past ride (cents): a cancelled one its cancellation fee, if any; another its price. */
    static long charged(BackendStore.Ride ride) {
        if (!"CANCELLED".equals(ride.status)) return ride.priceCents;
        return ride.cancellationFeeCents == null ? 0 : ride.cancellationFeeCents;
    }

    /** A past ride's details: its ends, time, passengers, and the driver and vehicle it was given (if any). */
    private static ObjectNode details(BackendStore.Ride ride) {
        ObjectNode details = Backend.JSON.createObjectNode();
        details.put("ride_id", ride.id);
        details.put("pickup_ts", timestamp(ride));
        details.put("origin_address", ride.originAddress);
        details.put("destination_address", ride.destinationAddress);
        details.put("passengers", ride.passengers);
        details.put("driver_name", ride.driverName);
        details.put("vehicle_plate", ride.vehiclePlate);
        return details;
    }

    /** The rider's finished ride of that id, or null. */
    private static BackendStore.Ride finishedRide(BackendStore store, BackendStore.Rider rider, long rideId) {
        for (BackendStore.Ride ride : store.ridesOf(rider.id)) {
            if (ride.id == rideId && "FINISHED".equals(ride.status)) return ride;
        }
        return null;
    }

    private static Backend.Reply noFinishedRide(long rideId) {
        return Backend.Reply.error(400, "TException", "TException", "No finished ride " + rideId);
    }

    private static String dollars(long cents) {
        return String.format(Locale.US, "$%.2f", cents / 100.0);
    }

    /** A tip offer for the ride: untipped finished rides have one. */
    private static ObjectNode tippingObject(BackendStore.Ride ride) {
        ObjectNode tipping = Backend.JSON.createObjectNode();
        tipping.put("title", "Tip for your ride to " + ride.destinationAddress);
        tipping.put("subtitle", ride.originAddress + " - " + ride.destinationAddress);
        return tipping;
    }

    /** The post-ride data of one of the rider's finished rides (ride_id): the tip offer while it has no tip. */
    static Backend.Reply postRideData(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        long rideId = request.body.path("ride_id").asLong();
        BackendStore.Ride ride = finishedRide(store, rider, rideId);
        if (ride == null) return noFinishedRide(rideId);
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        body.put("ride_id", ride.id);
        body.set("feedback_details", Backend.JSON.createObjectNode());
        if (!store.ratings.tipCents.containsKey(ride.id)) body.set("tipping", tippingObject(ride));
        return Backend.Reply.ok(body);
    }

    /** The tip options of a ride, with the tip chosen so far (chosen_index) when it is one of them. */
    private static Backend.Reply tippingReply(BackendStore store, BackendStore.Ride ride) {
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        ArrayNode options = body.putArray("tipping_options");
        Long tip = store.ratings.tipCents.get(ride.id);
        for (int i = 0; i < TIP_CENTS.length; i++) {
            options.add(dollars(TIP_CENTS[i]));
            if (tip != null && tip == TIP_CENTS[i]) body.put("chosen_index", i);
        }
        body.put("title", tippingObject(ride).path("title").asText());
        body.put("currency", "USD");
        body.put("pre_selected", false);
        return Backend.Reply.ok(body);
    }

    /** The tip options of the rider's latest finished ride (the request names no ride). */
    static Backend.Reply tipping(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        for (BackendStore.Ride ride : pastRides(store, rider.id)) {
            if ("FINISHED".equals(ride.status)) return tippingReply(store, ride);
        }
        return noFinishedRide(0);
    }

    /**
     * Stores the tip of the rider's finished ride: one of the options (chosen_index) or
     * custom_cents_amount. The app's PostRideTippingRequest sends the ride's id as city_id.
     */
    static Backend.Reply postRideTipping(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        long rideId = request.body.path("city_id").asLong();
        BackendStore.Ride ride = finishedRide(store, rider, rideId);
        if (ride == null) return noFinishedRide(rideId);
        int index = request.body.path("chosen_index").asInt(-1);
        long cents = index >= 0 && index < TIP_CENTS.length ? TIP_CENTS[index] : request.body.path("custom_cents_amount").asLong(0);
        if (cents <= 0) return Backend.Reply.error(400, "TException", "TException", "No tip chosen");
        store.ratings.tipCents.put(ride.id, cents);
        return tippingReply(store, ride);
    }

    /** Stores the rating (feedback: ride_id, stars 1 to 5, comment) of one of the rider's finished rides. */
    static Backend.Reply addFeedback(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        long rideId = request.body.path("feedback").path("ride_id").asLong();
        int stars = request.body.path("feedback").path("stars").asInt(0);
        BackendStore.Ride ride = finishedRide(store, rider, rideId);
        if (ride == null) return noFinishedRide(rideId);
        if (stars < 1 || stars > 5) return Backend.Reply.error(400, "TException", "TException", "Stars must be 1 to 5");
        store.ratings.stars.put(ride.id, stars);
        String comment = request.body.path("feedback").path("comment").asText("");
        if (!comment.isEmpty()) store.ratings.comments.put(ride.id, comment);
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        body.set("feedback_details", Backend.JSON.createObjectNode());
        return Backend.Reply.ok(body);
    }

    /**
     * Stores the rider's explanation of a finished ride's rating. The app's RideFeedbackDetailsRequest
     * sends the ride's id as city_id.
     */
    static Backend.Reply feedbackDetails(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        long rideId = request.body.path("city_id").asLong();
        BackendStore.Ride ride = finishedRide(store, rider, rideId);
        if (ride == null) return noFinishedRide(rideId);
        String explanation = request.body.path("explanation").asText("");
        if (!explanation.isEmpty()) store.ratings.comments.put(ride.id, explanation);
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        body.set("feedback_details", Backend.JSON.createObjectNode());
        return Backend.Reply.ok(body);
    }
}
