// Stand-in for the rider app's backend: prebooking. The timeslots offered for a ride later,
// computed from the day and hour the request is asked at: openings every half hour of the service's
// hours on each of the coming operating days, from the first half hour at least half an hour ahead,
// for the asked timeslot method, with the series types a ride may repeat in; and the rides of a
// series (the days of the week it repeats on, from its first ride to its last day).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class PrebookEndpoints {

    private PrebookEndpoints() {
    }

    /** The gap between two openings, and how long a timeslot lasts, in seconds. */
    static final long TIMESLOT_SECONDS = 30 * 60;
    /** How many days timeslots are offered on, today the first. */
    static final int DAYS_AHEAD = 14;
    /** The service's hours: the first opening of a day, and the hour the last timeslot ends. */
    static final int OPENING_HOUR = 7;
    static final int CLOSING_HOUR = 22;
    /** The days of the week the service runs, as operating_days names them. */
    static final List<String> OPERATING_DAYS = List.of("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday");
    /** How many days ahead a series must start at least. */
    static final int DAYS_AHEAD_TO_PREVENT_RECURRING_RIDES = 2;

    /** What the operator sets: the booking types offered at a trip (BookingEndpoints' timeslots methods). */
    static final class Settings {
        volatile List<String> bookingTypes = List.of("IMMEDIATE", "SCHEDULED");
    }

    static void register(Backend backend) {
        backend.on("POST", "/ops/rider/proposal/prescheduled/timeslots", PrebookEndpoints::timeslots);
    }

    /** The openings (epoch seconds) of the timeslots from the time asked at, and the series types. */
    static Backend.Reply timeslots(Backend.Request request, BackendStore store) {
        if (SplashEndpoints.riderOf(request, store) == null) {
            return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        }
        long earliest = System.currentTimeMillis() / 1000 + TIMESLOT_SECONDS;
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        ArrayNode openings = body.putArray("timeslot_opening_ts");
        LocalDate today = LocalDate.now();
        for (int day = 0; day < DAYS_AHEAD; day++) {
            LocalDate date = today.plusDays(day);
            if (!OPERATING_DAYS.contains(date.getDayOfWeek().name().toLowerCase(Locale.US))) continue;
            long open = date.atTime(OPENING_HOUR, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
            long close = date.atTime(CLOSING_HOUR, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
            for (long opening = open; opening + TIMESLOT_SECONDS <= close; opening += TIMESLOT_SECONDS) {
                if (opening >= earliest) openings.add(opening);
            }
        }
        body.put("timeslot_duration_sec", TIMESLOT_SECONDS);
        body.put("timeslot_method", request.body.path("timeslot_method").asText("pickup"));
        ArrayNode seriesTypes = body.putArray("prescheduled_recurring_series_types");
        seriesTypes.addObject().put("type", "OT").put("title", "One time");
        seriesTypes.addObject().put("type", "CD").put("title", "Repeat on days").put("subtitle", "Choose the days of the week");
        OPERATING_DAYS.forEach(body.putArray("operating_days")::add);
        body.put("days_ahead_to_prevent_recurring_rides", DAYS_AHEAD_TO_PREVENT_RECURRING_RIDES);
        body.put("allow_empty_end_date_timestamp", false);
        return Backend.Reply.ok(body);
    }

    /** Whether the series details tell of a series: recurring_type CD (the app writes enums by their index, CD's 1). */
    static boolean isSeries(JsonNode series) {
        JsonNode type = series.path("recurring_type");
        return type.isInt() ? type.asInt() == 1 : "CD".equals(type.asText());
    }

    /**
     * The pickup times (epoch ms; null: now) of the rides that a booking at [firstPickup] stores: that
     * one alone, or for a series one at its time of day on each of the series' days (days_of_week,
     * Sunday 0) from that day to the series' last day (end_date_timestamp).
     */
    static List<Long> pickups(JsonNode series, Long firstPickup) {
        List<Long> pickups = new ArrayList<>();
        if (firstPickup == null || !isSeries(series)) {
            pickups.add(firstPickup);
            return pickups;
        }
        Set<Integer> days = new HashSet<>();
        series.path("days_of_week").forEach(day -> days.add(day.asInt()));
        ZoneId zone = ZoneId.systemDefault();
        LocalDate last = Instant.ofEpochSecond(series.path("end_date_timestamp").asLong()).atZone(zone).toLocalDate();
        for (ZonedDateTime at = Instant.ofEpochMilli(firstPickup).atZone(zone); !at.toLocalDate().isAfter(last); at = at.plusDays(1)) {
            if (days.contains(at.getDayOfWeek().getValue() % 7)) pickups.add(at.toInstant().toEpochMilli());
        }
        return pickups;
    }

    /** The refusal of a series with no last day or no ride on its days, or null. */
    static Backend.Reply seriesRefusal(JsonNode series, Long firstPickup) {
        if (!isSeries(series)) return null;
        if (!series.hasNonNull("end_date_timestamp")) {
            return Backend.Reply.error(400, "TException", "SeriesEndDateMissing", "Choose the day the rides end");
        }
        if (pickups(series, firstPickup).isEmpty()) {
            return Backend.Reply.error(400, "TException", "SeriesEmpty", "No ride of the series falls on its days");
        }
        return null;
    }
}
