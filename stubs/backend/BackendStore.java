// Stand-in for the rider app's backend: what earlier requests stored (riders, their sessions, and
// the cities opened around the locations asked about) and the operator's settings.
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class BackendStore {

    /** A rider account as the stand-in keeps it. */
    public static final class Rider {
        public final long id;
        public volatile String email;
        volatile String password;
        /** The city this rider last asked about, if any. */
        volatile Long lastCityId;
        /** The rider's name, and phone (digits only, with the phone_details the app sent; null until set). */
        volatile String firstName;
        volatile String lastName;
        volatile String phone;
        volatile com.fasterxml.jackson.databind.JsonNode phoneDetails;
        /** The rider's profiles (personas), the personal one first, and the active one's id. */
        final java.util.List<Persona> personas = new java.util.concurrent.CopyOnWriteArrayList<>();
        volatile long activePersonaId;
        /** Whether the rider needs a wheelchair accessible vehicle (is_wav_required); null when never set. */
        volatile Boolean wavRequired;
        /** The rider's answers to the consent types (key to GRANTED...), from the profile update. */
        final Map<String, String> consents = new ConcurrentHashMap<>();
        /** Whether the rider verified the email: null when never asked to (EmailVerificationEndpoints). */
        volatile Boolean emailVerified;

        Rider(long id, String email, String password) {
            this.id = id;
            this.email = email;
            this.password = password;
        }
    }

    /** A rider's profile (persona): its id, email and type (PERSONAL, SELF_BUSINESS...). */
    static final class Persona {
        final long id;
        final String email;
        final String type;

        Persona(long id, String email, String type) {
            this.id = id;
            this.email = email;
            this.type = type;
        }
    }

    private final AtomicLong mNextRiderId = new AtomicLong(1);
    private final AtomicLong mNextPersonaId = new AtomicLong(1);
    final Map<String, Rider> ridersByEmail = new ConcurrentHashMap<>();
    /** Auth token (or JWT ID token) to rider id, one per logged-in session. */
    final Map<String, Long> sessions = new ConcurrentHashMap<>();
    /** The sign-in state: codes, tokens and the operator's sign-in settings (AuthEndpoints). */
    final AuthEndpoints.State auth = new AuthEndpoints.State();

    /**
     * A city as the stand-in keeps it: its id, name and bounds. The stand-in opens a city the
     * first time it is asked about a location outside every city it has, around that location.
     */
    public static final class City {
        /** Half the side of a new city's bounds, in degrees. */
        static final double HALF_SIDE = 0.1;
        public final long id;
        public final String name;
        final double minLat;
        final double minLng;
        final double maxLat;
        final double maxLng;

        City(long id, double lat, double lng) {
            this.id = id;
            this.name = "City " + id;
            this.minLat = lat - HALF_SIDE;
            this.maxLat = lat + HALF_SIDE;
            this.minLng = lng - HALF_SIDE;
            this.maxLng = lng + HALF_SIDE;
        }

        boolean contains(double lat, double lng) {
            return lat >= minLat && lat <= maxLat && lng >= minLng && lng <= maxLng;
        }
    }

    /** The Flexity Reader settings that the operator set: app versions and feature toggles. */
    volatile String requiredVersion;
    volatile String recommendedVersion;
    final Map<String, Boolean> features = new ConcurrentHashMap<>(Map.of("eng-52621:force_update_rider_app", true));

    /** The delete-account announcement that the operator set (the rider configuration's), or null. */
    volatile com.fasterxml.jackson.databind.JsonNode deleteAccountAnnouncement;

    /** The side menu's items that the operator set (menu_items of the rider configuration). */
    volatile com.fasterxml.jackson.databind.JsonNode menuItems = Backend.JSON.createArrayNode();

    /** The consent types (keys) that the operator set in the rider configuration, none at first. */
    volatile java.util.List<String> consentTypes = java.util.List.of();

    /** The device push tokens that the app registered. */
    final java.util.Set<String> pushTokens = ConcurrentHashMap.newKeySet();
    /** The operator's setting: whether the map shows the WAV toggle (display_wav_toggle_in_map). */
    volatile boolean displayWavToggleInMap;
    /** The operator's setting: whether riders may type a vehicle's QR code by hand (qr_manual_input). */
    volatile boolean qrManualInput;
    /** Payment methods, credit, passes and promo codes (PaymentEndpoints). */
    final PaymentEndpoints.Payments payments = new PaymentEndpoints.Payments();
    /** Ratings and tips of finished rides (HistoryEndpoints). */
    final HistoryEndpoints.Ratings ratings = new HistoryEndpoints.Ratings();
    /** Support actions, the executed ones, the chat and share settings (SupportEndpoints). */
    final SupportEndpoints.State support = new SupportEndpoints.State();
    /** Ticket products, tickets sold outside the app and the riders' tickets (TicketEndpoints). */
    final TicketEndpoints.Tickets tickets = new TicketEndpoints.Tickets();
    /** The operator's trip settings (TripEndpoints). */
    final TripEndpoints.Trips trips = new TripEndpoints.Trips();
    /** The transit legs that the operator put before rides (RideLegsEndpoints). */
    final RideLegsEndpoints.Transit transit = new RideLegsEndpoints.Transit();
    final DriverCallEndpoints.DriverCalls driverCalls = new DriverCallEndpoints.DriverCalls();
    /** The places that the operator added, which the geocoding and layers endpoints answer from (SearchEndpoints). */
    final SearchEndpoints.Places places = new SearchEndpoints.Places();
    /** The proposals made for booking (BookingEndpoints). */
    final BookingEndpoints.Bookings bookings = new BookingEndpoints.Bookings();
    /** External providers' proposal options and the terms riders accepted (ExternalProviderEndpoints). */
    final ExternalProviderEndpoints.ExternalProviders externalProviders = new ExternalProviderEndpoints.ExternalProviders();
    /** The booking types offered at a trip (PrebookEndpoints). */
    final PrebookEndpoints.Settings prebook = new PrebookEndpoints.Settings();
    /** The prebooking timeslots that are full (RecurringEndpoints). */
    final RecurringEndpoints.Timeslots timeslots = new RecurringEndpoints.Timeslots();
    /** Manual zone selection: the polygons that need it and their whitelisted locations (ZoneEndpoints). */
    final ZoneEndpoints.Zones zones = new ZoneEndpoints.Zones();
    /** What the operator set about public-transport stations (StationEndpoints). */
    final StationEndpoints.Stations stations = new StationEndpoints.Stations();
    /** The sub-services (types) active on each rider's account, by rider id (SplashEndpoints' account). */
    final java.util.Map<Long, java.util.List<String>> subServices = new java.util.concurrent.ConcurrentHashMap<>();
    /** The travel reasons and plus-one types the operator set (TravelEndpoints). */
    final TravelEndpoints.Travel travel = new TravelEndpoints.Travel();
    /** The ride caps the operator set on riders (RideCapEndpoints). */
    final RideCapEndpoints.RideCaps rideCaps = new RideCapEndpoints.RideCaps();
    /** Whether sign-up asks for email verification, and the verification mails sent (EmailVerificationEndpoints). */
    final EmailVerificationEndpoints.Mails emailVerification = new EmailVerificationEndpoints.Mails();

    /**
     * A ride that a rider booked (or that the operator booked for one): where from and to, for how
     * many, when (null: now), its status as the heartbeat reports it (a RideStatus name: PENDING,
     * ACCEPTED, BOARDED, FINISHED, CANCELLED...) and its price. The booking stores it; the trip's
     * endpoints move it through its statuses and answer from it; a finished one is history.
     */
    public static final class Ride {
        public final long id;
        final long riderId;
        final double originLat;
        final double originLng;
        final String originAddress;
        final double destinationLat;
        final double destinationLng;
        final String destinationAddress;
        volatile int passengers;
        /** The pickup time asked for (epoch ms), or null for a ride now. */
        final Long prescheduledTime;
        volatile String status = "PENDING";
        volatile long priceCents;
        final long bookedAt = System.currentTimeMillis();
        /** The driver and vehicle that the operator assigned (null until then) and the pickup ETA (epoch ms). */
        volatile Long driverId;
        volatile String driverName;
        volatile String driverPhone;
        volatile Long vanId;
        volatile String vehiclePlate;
        volatile String vehicleDescription;
        volatile Long pickupEta;
        /** The reason the rider gave when cancelling, if any. */
        volatile String cancellationReason;
        /** Whether the ride finished after its rider boarded (dropped off). */
        volatile boolean droppedOff;
        /** The proposal it was booked from (the rides API's proposal_id); the operator's bookings get a new one. */
        volatile String proposalUuid = Backend.newUuid();
        /** The sub-service the booking named (its request's first sub_services), null for the operator's bookings. */
        volatile String subService;
        /** The fee (cents) charged when the rider cancelled it; null when none was. */
        volatile Long cancellationFeeCents;
        /** The series it belongs to (RecurringEndpoints): its own id for a ride booked alone. */
        volatile long seriesId;

        Ride(long id, long riderId, double originLat, double originLng, String originAddress,
                double destinationLat, double destinationLng, String destinationAddress, int passengers, Long prescheduledTime) {
            this.id = id;
            this.riderId = riderId;
            this.originLat = originLat;
            this.originLng = originLng;
            this.originAddress = originAddress;
            this.destinationLat = destinationLat;
            this.destinationLng = destinationLng;
            this.destinationAddress = destinationAddress;
            this.passengers = passengers;
            this.prescheduledTime = prescheduledTime;
            this.seriesId = id;
        }
    }

    private final AtomicLong mNextRideId = new AtomicLong(1001);
    /** Every ride booked, oldest first. */
    final java.util.List<Ride> rides = new java.util.concurrent.CopyOnWriteArrayList<>();

    Ride addRide(long riderId, double originLat, double originLng, String originAddress,
            double destinationLat, double destinationLng, String destinationAddress, int passengers, Long prescheduledTime) {
        Ride ride = new Ride(mNextRideId.getAndIncrement(), riderId, originLat, originLng, originAddress,
                destinationLat, destinationLng, destinationAddress, passengers, prescheduledTime);
        rides.add(ride);
        return ride;
    }

    /** The stored ride of that id, or null. */
    Ride ride(long rideId) {
        for (Ride ride : rides) {
            if (ride.id == rideId) return ride;
        }
        return null;
    }

    /** The rider's rides, oldest first. */
    java.util.List<Ride> ridesOf(long riderId) {
        java.util.List<Ride> own = new java.util.ArrayList<>();
        for (Ride ride : rides) {
            if (ride.riderId == riderId) own.add(ride);
        }
        return own;
    }

    private final AtomicLong mNextCityId = new AtomicLong(1);
    final Map<Long, City> cities = new ConcurrentHashMap<>();

    /** The stored city holding the point, or a new one opened around it. */
    synchronized City cityAt(double lat, double lng) {
        for (City city : cities.values()) {
            if (city.contains(lat, lng)) return city;
        }
        City city = new City(mNextCityId.getAndIncrement(), lat, lng);
        cities.put(city.id, city);
        return city;
    }

    Rider riderById(long id) {
        for (Rider rider : ridersByEmail.values()) {
            if (rider.id == id) return rider;
        }
        return null;
    }

    Rider riderByPhone(String digits) {
        for (Rider rider : ridersByEmail.values()) {
            if (digits.equals(rider.phone)) return rider;
        }
        return null;
    }

    /** Adds a rider, named (as a rider always is) after the email until a name is given: its local part and domain. */
    Rider addRider(String email, String password) {
        Rider rider = new Rider(mNextRiderId.getAndIncrement(), email, password);
        String[] parts = email.split("@", 2);
        rider.firstName = capitalized(parts[0]);
        rider.lastName = capitalized(parts.length > 1 ? parts[1].split("\\.")[0] : "");
        addPersona(rider, email, "PERSONAL");
        ridersByEmail.put(email, rider);
        return rider;
    }

    private static String capitalized(String word) {
        return word.isEmpty() ? word : word.substring(0, 1).toUpperCase(java.util.Locale.US) + word.substring(1);
    }

    /** Adds a profile to the rider; the first one becomes the active one. */
    Persona addPersona(Rider rider, String email, String type) {
        Persona persona = new Persona(mNextPersonaId.getAndIncrement(), email, type);
        if (rider.personas.isEmpty()) rider.activePersonaId = persona.id;
        rider.personas.add(persona);
        return persona;
    }

    /** Deletes the rider's account and ends its sessions. */
    void removeRider(Rider rider) {
        ridersByEmail.remove(rider.email);
        sessions.values().removeIf(id -> id == rider.id);
    }
}
