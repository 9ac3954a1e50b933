// Stand-in for the rider app's backend: the endpoints the splash start-up loads (city, rider
// configuration, feature toggles, POI types, the account, the service-area polygons).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class SplashEndpoints {

    private SplashEndpoints() {
    }

    static void register(Backend backend) {
        backend.on("POST", "/ops/rider/city/get", SplashEndpoints::getCity);
        backend.on("POST", "/account/rider/configuration", SplashEndpoints::getRiderConfiguration);
        backend.on("POST", "/ops/rider/feature_toggles/get", SplashEndpoints::getFeatureToggles);
        backend.on("GET", "/layers/v2/place-types", SplashEndpoints::getPlaceTypes);
        backend.on("POST", "/account/rider/get", SplashEndpoints::getAccount);
        backend.on("POST", "/ops/rider/city/polygon/get", SplashEndpoints::getServiceArea);
    }

    /**
     * The city of the request: the one named by city_id, else the stored city that holds the
     * request's location; a location outside every stored city opens a new city around it. A
     * request with neither a known city nor a location has no city to answer.
     */
    static Backend.Reply getCity(Backend.Request request, BackendStore store) {
        BackendStore.City city = cityOf(request, store);
        if (city == null) {
            return Backend.Reply.error(400, "TException", "TException", "city_id or location is required");
        }
        ObjectNode body = Backend.JSON.createObjectNode();
        body.set("city_info", cityInfo(city));
        body.put("uuid", Backend.newUuid());
        return Backend.Reply.ok(body);
    }

    /**
     * The rider configuration: a plain default document with the request's city, the side menu's
     * items and the delete-account announcement that the operator set, the operator's sign-up type
     * and SSO integrations, whether login by email and password is disabled, and the WAV toggle in the map when the operator shows it (links empty,
     * the consent types and the support email, contact_us_email_address, that the operator set; a booked
     * ride's display status reads "Scheduled").
     */
    static Backend.Reply getRiderConfiguration(Backend.Request request, BackendStore store) {
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        body.set("links", Backend.JSON.createObjectNode());
        ObjectNode integrations = body.putObject("integrations");
        store.auth.ssoRedirects.forEach((name, redirect) -> integrations.putObject(name).put("redirect_url", redirect));
        ObjectNode appConfigurations = Backend.JSON.createObjectNode();
        if (store.displayWavToggleInMap) appConfigurations.put("display_wav_toggle_in_map", true);
        if (store.trips.cancellationFeeCents != null) appConfigurations.put("future_rides_cancellation_fee", true);
        if (store.qrManualInput) appConfigurations.put("qr_server_validation", true).putObject("qr_manual_input");
        appConfigurations.putArray("prescheduled_display_status_info").addObject().put("type", "PENDING").put("text", "Scheduled");
        body.set("app_configurations", appConfigurations);
        ObjectNode menu = Backend.JSON.createObjectNode();
        menu.set("menu_items", store.menuItems.deepCopy());
        body.set("menu_metadata", menu);
        body.put("show_next_rides", true);
        ObjectNode signUp = Backend.JSON.createObjectNode();
        signUp.put("signup_type", store.auth.signUpType);
        signUp.put("enable_login_by_username_and_password", true);
        body.set("signup_configurations", signUp);
        body.putObject("login_configurations").put("disable_via_login", store.auth.viaLoginDisabled);
        ObjectNode agreements = Backend.JSON.createObjectNode();
        agreements.set("agreements", Backend.JSON.createArrayNode());
        body.set("agreements_configuration", agreements);
        ArrayNode consentTypes = body.putArray("consent_types");
        for (String key : store.consentTypes) consentTypes.addObject().put("key", key).put("name", key).put("editable", true);
        ObjectNode announcements = body.putObject("announcements");
        if (store.deleteAccountAnnouncement != null) announcements.set("delete_account_announcement", store.deleteAccountAnnouncement);
        body.put("show_subservice_selector", false);
        body.set("flexity_configurations", Backend.JSON.createObjectNode());
        if (SupportEndpoints.helpCenter(store) != null) body.set("help_center_configuration", SupportEndpoints.helpCenter(store));
        if (store.support.contactUsEmail != null) {
            body.putObject("phone_verification_configuration").put("contact_us_email_address", store.support.contactUsEmail);
        }
        JsonNode cityId = request.body.get("city_id");
        if (cityId != null && !cityId.isNull()) {
            BackendStore.City city = store.cities.get(cityId.asLong());
            if (city != null) body.put("partner_name", city.name);
        }
        return Backend.Reply.ok(body);
    }

    /**
     * The feature toggles: a plain default document (a rider brings up to 3 passengers and 2
     * items and keeps up to 5 cards; prebooking allowed, its timeslots asked per pickup; nothing else switched on).
     */
    static Backend.Reply getFeatureToggles(Backend.Request request, BackendStore store) {
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        body.put("skip_set_pickup", false);
        body.put("max_allowed_passengers_count", 3);
        body.put("max_allowed_items_count", 2);
        body.put("max_number_of_credit_cards_per_rider", 5);
        body.set("payment_methods_auto_renew", Backend.JSON.createObjectNode());
        body.set("payment_methods_auto_refill", Backend.JSON.createObjectNode());
        body.put("allow_prescheduling_rides", true);
        body.put("show_map_points_of_interest_in_ride", false);
        body.put("show_driver_info_in_wait_for_ride", true);
        body.set("feature_toggles", Backend.JSON.createObjectNode());
        ObjectNode tripToggles = body.putObject("trip_feature_toggles");
        tripToggles.put("prescheduling_rides_v3", true);
        TravelEndpoints.addToggles(store, tripToggles);
        if (store.stations.poiOverlay) {
            // The POI overlay that the operator turned on (showPoiOverlay): the map shows the POIs.
            body.put("show_map_points_of_interest_in_ride", true);
            tripToggles.put("show_internal_poi_overlay_on_rider_map", true);
        }
        return Backend.Reply.ok(body);
    }

    /**
     * The POI (place) types: a plain default list, each usable in every sub-service, or only the
     * sub-service the query names.
     */
    static Backend.Reply getPlaceTypes(Backend.Request request, BackendStore store) {
        String subService = request.queryParam("place.sub_service");
        ArrayNode types = Backend.JSON.createArrayNode();
        for (String[] type : new String[][]{{"station", "Station", "Stations"}, {"airport", "Airport", "Airports"}}) {
            ObjectNode node = types.addObject();
            node.put("name", type[0]);
            node.put("display_name", type[1]);
            node.put("display_name_plural", type[2]);
            node.put("display_on_map", "true");
            ArrayNode subServices = node.putArray("subservices");
            if (subService != null) subServices.add(subService);
        }
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        body.set("geo_object_types", types);
        return Backend.Reply.ok(body);
    }

    /**
     * The account of the rider whose session the request carries (whos_asking or a bearer
     * token): identity, profile with the stored name, email, phone and WAV setting, the rider's
     * referral code and profiles (personas), the ride caps as constraints, no payment methods yet. A
     * request without a live session is an AuthError.
     */
    static Backend.Reply getAccount(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = riderOf(request, store);
        if (rider == null) {
            return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        }
        ObjectNode account = Backend.JSON.createObjectNode();
        account.put("rider_id", rider.id);
        account.set("rider_profile", ProfileEndpoints.profile(rider));
        account.set("payment_methods", Backend.JSON.createArrayNode());
        account.put("referral_code", SupportEndpoints.referralCode(store, rider));
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        body.set("rider_account", account);
        body.set("personas", ProfileEndpoints.personas(rider));
        body.put("rider_service_flag", 0);
        ArrayNode activeSubServices = body.putArray("active_sub_services");
        for (String type : store.subServices.getOrDefault(rider.id, java.util.List.of())) {
            activeSubServices.addObject().put("type", type).put("name", subServiceName(type));
        }
        body.set("constraints", RideCapEndpoints.constraints(store, rider.id));
        // Each consent type of the configuration with the rider's answer, UNKNOWN until answered.
        ObjectNode consents = body.putObject("rider_consent");
        for (String key : store.consentTypes) consents.put(key, rider.consents.getOrDefault(key, "UNKNOWN"));
        PaymentEndpoints.addToAccount(store, rider.id, account, body);
        return Backend.Reply.ok(body);
    }

    /** A sub-service's name as riders read it: its type, capitalised. */
    static String subServiceName(String type) {
        return type.substring(0, 1).toUpperCase(java.util.Locale.US) + type.substring(1);
    }

    /**
     * The service area of the request's city (the rider's last city when the request names
     * none): one polygon covering the city's bounds, carrying the sub-services asked for.
     */
    static Backend.Reply getServiceArea(Backend.Request request, BackendStore store) {
        BackendStore.City city = cityOf(request, store);
        if (city == null) {
            BackendStore.Rider rider = riderOf(request, store);
            if (rider != null && rider.lastCityId != null) city = store.cities.get(rider.lastCityId);
        }
        ArrayNode polygons = Backend.JSON.createArrayNode();
        if (city != null) {
            ObjectNode polygon = polygons.addObject();
            polygon.put("id", city.id);
            polygon.put("manual_whitelist_selection", store.zones.manualSelection);
            polygon.put("show_walking_map", false);
            ArrayNode bounds = polygon.putArray("bounding_latlngs");
            bounds.add(latLng(city.minLat, city.minLng));
            bounds.add(latLng(city.minLat, city.maxLng));
            bounds.add(latLng(city.maxLat, city.maxLng));
            bounds.add(latLng(city.maxLat, city.minLng));
            polygon.put("label", city.name);
            polygon.put("city_id", city.id);
            polygon.put("is_airport", false);
            polygon.put("overlay", false);
            ArrayNode subServices = polygon.putArray("subservices");
            JsonNode asked = request.body.get("subservices");
            if (asked != null && asked.isArray()) asked.forEach(subServices::add);
        }
        ObjectNode settings = Backend.JSON.createObjectNode();
        settings.set("polygon_settings", Backend.JSON.createObjectNode());
        settings.put("use_multiple_origin_polygons", false);
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        body.set("polygons", polygons);
        body.set("merged_polygons", polygons.deepCopy());
        body.set("polygons_list", polygons.deepCopy());
        body.set("polygon_global_settings", settings);
        return Backend.Reply.ok(body);
    }

    /** The city named by city_id, else the one holding the location (opened if none does). */
    private static BackendStore.City cityOf(Backend.Request request, BackendStore store) {
        JsonNode cityId = request.body.get("city_id");
        if (cityId != null && !cityId.isNull() && store.cities.containsKey(cityId.asLong())) {
            return store.cities.get(cityId.asLong());
        }
        JsonNode location = request.body.path("location");
        if (location.has("latlng")) location = location.get("latlng");
        if (!location.hasNonNull("lat") || !location.hasNonNull("lng")) return null;
        BackendStore.City city = store.cityAt(location.get("lat").asDouble(), location.get("lng").asDouble());
        BackendStore.Rider rider = riderOf(request, store);
        if (rider != null) rider.lastCityId = city.id;
        return city;
    }

    /** The rider of the request's session (whos_asking's token, or the bearer token), or null. */
    static BackendStore.Rider riderOf(Backend.Request request, BackendStore store) {
        String token = request.body.path("whos_asking").path("token").asText(null);
        if (token == null) {
            String authorization = request.header("Authorization");
            if (authorization != null && authorization.startsWith("Bearer ")) {
                token = authorization.substring("Bearer ".length());
            }
        }
        Long riderId = token == null ? null : store.sessions.get(token);
        return riderId == null ? null : store.riderById(riderId);
    }

    private static ObjectNode cityInfo(BackendStore.City city) {
        ObjectNode node = Backend.JSON.createObjectNode();
        node.put("city_id", city.id);
        node.put("city_name", city.name);
        node.set("city_center", latLng((city.minLat + city.maxLat) / 2, (city.minLng + city.maxLng) / 2));
        node.set("city_min_pt", latLng(city.minLat, city.minLng));
        node.set("city_max_pt", latLng(city.maxLat, city.maxLng));
        return node;
    }

    private static ObjectNode latLng(double lat, double lng) {
        ObjectNode node = Backend.JSON.createObjectNode();
        node.put("lat", lat);
        node.put("lng", lng);
        return node;
    }
}
