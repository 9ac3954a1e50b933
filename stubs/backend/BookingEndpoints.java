// Stand-in for the rider app's backend: booking a ride. The booking types offered at a trip, the
// proposals for a trip (validate), computed from its pickup and drop-off (a distance-based ETA and
// price) and its pickup time, and booking one of them, which stores the rider's ride
// (BackendStore.Ride), or each ride of the series it repeats in (PrebookEndpoints). A drop-off outside the service area (the bounds of the city holding the
// pickup) is refused, and so is a ride shorter than the shortest one offered, or one in a sub-service
// whose ride cap the rider reached (RideCapEndpoints). A proposal may be booked for its lifetime
// (time_to_expiry), which the operator may shorten (Backend.setProposalLifetime); an expired one is refused.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class BookingEndpoints {

    private BookingEndpoints() {
    }

    /** Average speed of a ride, in km/h, for the ETA. */
    static final double SPEED_KMH = 30;
    /** A ride's price: the base fare and the fare per km, in cents. */
    static final long BASE_FARE_CENTS = 250;
    static final long FARE_PER_KM_CENTS = 120;
    /** The shortest ride offered, in km. */
    static final double MIN_RIDE_KM = 0.2;
    /** How long a proposal may be booked, in seconds. */
    static final long PROPOSAL_LIFETIME_SECONDS = 300;

    /** A proposal the stand-in made: the trip it is for, when and its price. */
    static final class Proposal {
        final String uuid;
        final long riderId;
        final JsonNode pickup;
        final JsonNode dropoff;
        final Long pickupTime;
        final long priceCents;
        /** When it can no longer be booked, in epoch milliseconds. */
        long expiresAt = Long.MAX_VALUE;
        /** The id the rider's proposals list gives it. */
        long id;

        Proposal(String uuid, long riderId, JsonNode pickup, JsonNode dropoff, Long pickupTime, long priceCents) {
            this.uuid = uuid;
            this.riderId = riderId;
            this.pickup = pickup;
            this.dropoff = dropoff;
            this.pickupTime = pickupTime;
            this.priceCents = priceCents;
        }
    }

    /** What the stand-in keeps for booking: the proposals made so far, by uuid. */
    static final class Bookings {
        final Map<String, Proposal> proposals = new ConcurrentHashMap<>();
        final AtomicLong nextProposalId = new AtomicLong(1);
        /** The uuid of each proposal by the proposal_id it was given. */
        final Map<Long, String> uuidsById = new ConcurrentHashMap<>();
        /** How long a new proposal may be booked, in seconds; the operator's setProposalLifetime sets it. */
        volatile long proposalLifetimeSeconds = PROPOSAL_LIFETIME_SECONDS;
    }

    static void register(Backend backend) {
        backend.on("POST", "/rider/trip/timeslots_methods", BookingEndpoints::timeslotsMethods);
        backend.on("POST", "/ops/rider/proposal/prescheduled/recurring/validate", BookingEndpoints::validate);
        backend.on("POST", "/ops/rider/proposal/prescheduled/recurring/book", BookingEndpoints::book);
    }

    /** Rides now and for later (the booking types the operator set), with timeslots from the asked day. */
    static Backend.Reply timeslotsMethods(Backend.Request request, BackendStore store) {
        ObjectNode body = ok();
        store.prebook.bookingTypes.forEach(body.putArray("booking_types")::add);
        body.putArray("supported_timeslots_methods").add("pickup");
        return Backend.Reply.ok(body);
    }

    /** The proposals for the trip of the request, or a refusal when it leaves the service area. */
    static Backend.Reply validate(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return authError();
        JsonNode details = request.body.path("prescheduled_recurring_series_ride_details");
        JsonNode pickup = details.path("pickup");
        JsonNode dropoff = details.path("dropoff");
        JsonNode from = pickup.path("location").path("latlng");
        JsonNode to = dropoff.path("location").path("latlng");
        if (!from.has("lat") || !to.has("lat")) {
            return Backend.Reply.error(400, "TException", "OriginInvalid", "The pickup and the drop-off are both needed");
        }
        BackendStore.City city = store.cityAt(from.path("lat").asDouble(), from.path("lng").asDouble());
        if (!city.contains(to.path("lat").asDouble(), to.path("lng").asDouble())) {
            return Backend.Reply.error(400, "TException", "DestinationInvalid", "The drop-off is outside the " + city.name + " service area");
        }
        Backend.Reply full = RecurringEndpoints.fullTimeslot(details, store);
        if (full != null) return full;
        Backend.Reply capped = RideCapEndpoints.refusal(request, store, rider.id);
        if (capped != null) return capped;
        double km = distanceKm(from, to);
        if (km < MIN_RIDE_KM) {
            return Backend.Reply.error(400, "TException", "OriginNearDestination", "The pickup and the drop-off are too close to each other");
        }
        long rideSeconds = Math.round(km / SPEED_KMH * 3600);
        Long pickupTime = details.hasNonNull("opening_timeslot_ts") ? details.path("opening_timeslot_ts").asLong() * 1000 : null;
        Backend.Reply series = PrebookEndpoints.seriesRefusal(request.body.path("prescheduled_recurring_series_details"), pickupTime);
        if (series != null) return series;
        long pickupAt = pickupTime != null ? pickupTime : System.currentTimeMillis() + 5 * 60_000;
        long priceCents = BASE_FARE_CENTS + Math.round(km * FARE_PER_KM_CENTS);

        Proposal proposal = new Proposal(Backend.newUuid(), rider.id, pickup, dropoff, pickupTime, priceCents);
        store.bookings.proposals.put(proposal.uuid, proposal);
        ObjectNode body = ok();
        ObjectNode node = body.putArray("proposals").addObject();
        long proposalId = store.bookings.nextProposalId.getAndIncrement();
        proposal.id = proposalId;
        store.bookings.uuidsById.put(proposalId, proposal.uuid);
        node.put("proposal_id", proposalId);
        node.put("proposal_uuid", proposal.uuid);
        long lifetime = store.bookings.proposalLifetimeSeconds;
        proposal.expiresAt = System.currentTimeMillis() + lifetime * 1000;
        node.put("expiration_ts", proposal.expiresAt / 1000);
        node.put("time_to_expiry", (double) lifetime);
        ObjectNode info = node.putObject("ride_info");
        info.set("pickup", task(pickup, pickupAt, "Pickup at " + clock(pickupAt)));
        long dropoffAt = pickupAt + rideSeconds * 1000;
        info.set("dropoff", task(dropoff, dropoffAt, "Drop-off at " + clock(dropoffAt)));
        info.put("ride_cost", priceCents);
        info.put("ride_cost_as_string", price(priceCents));
        info.put("currency", "USD");
        TransitLegEndpoints.addLegsPreview(info, store, from, to, pickupAt);
        ExternalProviderEndpoints.addProposals(body.withArray("proposals"), info, store);
        body.put("request_id", proposal.uuid);
        return Backend.Reply.ok(body);
    }

    /** Books the proposal of the request: the rider's ride is stored, in the sub-service the request names. */
    static Backend.Reply book(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return authError();
        Proposal proposal = store.bookings.proposals.get(request.body.path("proposal_uuid").asText(""));
        if (proposal == null || proposal.riderId != rider.id) {
            return Backend.Reply.error(400, "TException", "NoSuchProposal", "No such proposal");
        }
        if (System.currentTimeMillis() > proposal.expiresAt) {
            return Backend.Reply.error(400, "TException", "ProposalExpired", "This proposal expired. Ask for new proposals.");
        }
        store.bookings.proposals.remove(proposal.uuid);
        JsonNode from = proposal.pickup.path("location");
        JsonNode to = proposal.dropoff.path("location");
        // A series stores each of its rides, in the series of the first.
        BackendStore.Ride ride = null;
        for (Long pickupTime : PrebookEndpoints.pickups(request.body.path("prescheduled_recurring_series_details"), proposal.pickupTime)) {
            BackendStore.Ride next = store.addRide(rider.id, from.path("latlng").path("lat").asDouble(), from.path("latlng").path("lng").asDouble(),
                    from.path("description").asText(null), to.path("latlng").path("lat").asDouble(), to.path("latlng").path("lng").asDouble(),
                    to.path("description").asText(null), 1, pickupTime);
            next.priceCents = proposal.priceCents;
            next.subService = request.body.path("sub_services").path(0).asText(null);
            if (ride == null) {
                ride = next;
                ride.proposalUuid = proposal.uuid;
            }
            next.seriesId = ride.id;
        }
        ObjectNode body = ok();
        body.put("pending_for_assignment", proposal.pickupTime == null);
        if (proposal.pickupTime != null) {
            body.put("pickup_start_timestamp", proposal.pickupTime / 1000);
            body.put("title", "Ride booked");
            body.put("message", "Pickup at " + clock(proposal.pickupTime));
        }
        ObjectNode series = body.putObject("prescheduled_recurring_series");
        series.put("id", ride.id);
        return Backend.Reply.ok(body);
    }

    private static ObjectNode task(JsonNode requested, long at, String description) {
        ObjectNode task = Backend.JSON.createObjectNode();
        task.set("location", requested.path("location"));
        task.put("eta_ts", at / 1000.0);
        task.put("eta_description", description);
        return task;
    }

    /** A price in cents as riders read it. */
    static String price(long cents) {
        return String.format(java.util.Locale.US, "$%d.%02d", cents / 100, cents % 100);
    }

    private static String clock(long at) {
        return new java.text.SimpleDateFormat("HH:mm", java.util.Locale.US).format(new java.util.Date(at));
    }

    /** The great-circle distance between two points, in km. */
    static double distanceKm(JsonNode from, JsonNode to) {
        double lat1 = Math.toRadians(from.path("lat").asDouble());
        double lat2 = Math.toRadians(to.path("lat").asDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.path("lng").asDouble() - from.path("lng").asDouble());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static ObjectNode ok() {
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        return body;
    }

    private static Backend.Reply authError() {
        return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
    }
}
