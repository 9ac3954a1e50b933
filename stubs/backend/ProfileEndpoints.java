// Stand-in for the rider app's backend: the rider's account endpoints (profile update, new phone
// check, business profiles, verification email, account deletion; the wheelchair accessible vehicle
// setting), answered from the rider of the request's session and stored on it.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    static void register(Backend backend) {
        backend.on("POST", "/account/rider/profile/update", ProfileEndpoints::updateProfile);
        backend.on("POST", "/account/rider/phone/validate", ProfileEndpoints::validatePhone);
        backend.on("POST", "/account/rider/persona/validate_email", ProfileEndpoints::validatePersonaEmail);
        backend.on("POST", "/account/rider/persona/add", ProfileEndpoints::addPersona);
        backend.on("POST", "/account/rider/persona/choose", ProfileEndpoints::choosePersona);
        backend.on("POST", "/account/rider/email/verification/resend", ProfileEndpoints::resendEmailVerification);
        backend.on("POST", "/account/rider/delete", ProfileEndpoints::deleteAccount);
    }

    private static Backend.Reply unauthorized() {
        return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
    }

    private static Backend.Reply reply(String field, JsonNode value) {
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        if (field != null) body.set(field, value);
        return Backend.Reply.ok(body);
    }

    /** The rider other than [self] that holds the email or the phone (digits), if any. */
    private static BackendStore.Rider holder(BackendStore store, BackendStore.Rider self, String email, String phone) {
        for (BackendStore.Rider rider : store.ridersByEmail.values()) {
            if (rider != self && (rider.email.equalsIgnoreCase(email) || (!phone.isEmpty() && phone.equals(rider.phone)))) return rider;
        }
        return null;
    }

    /**
     * Stores the request's updated_rider_profile on its rider: the name, the email, the phone and the
     * WAV setting (is_wav_required, when it is given) and the consents given (rider_consent). An email or phone that another rider holds is
     * refused.
     */
    static Backend.Reply updateProfile(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        JsonNode profile = request.body.path("updated_rider_profile");
        JsonNode contact = profile.path("contact");
        String email = contact.path("email").asText(rider.email);
        String phone = AuthEndpoints.digits(contact.path("phone").asText(null));
        if (email.isEmpty() || holder(store, rider, email, phone) != null) {
            return Backend.Reply.error(400, "TException", "AccountExistsError", "The email or phone belongs to another account");
        }
        rider.firstName = profile.path("name").path("first_name").asText(null);
        rider.lastName = profile.path("name").path("last_name").asText(null);
        rider.phone = phone.isEmpty() ? null : phone;
        rider.phoneDetails = rider.phone == null ? null : contact.get("phone_details");
        JsonNode wav = profile.get("is_wav_required");
        if (wav != null && !wav.isNull()) rider.wavRequired = wav.asBoolean();
        profile.path("rider_consent").fields().forEachRemaining(consent -> rider.consents.put(consent.getKey(), consent.getValue().asText()));
        if (!email.equals(rider.email)) {
            store.ridersByEmail.remove(rider.email);
            rider.email = email;
            store.ridersByEmail.put(email, rider);
        }
        return reply("rider_profile", profile(rider));
    }

    /**
     * Checks a new phone for the rider: one that another rider holds is refused; any other change
     * must be verified by SMS.
     */
    static Backend.Reply validatePhone(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        String phone = AuthEndpoints.digits(request.body.path("phone").asText(null));
        if (phone.isEmpty() || holder(store, rider, "", phone) != null) {
            return Backend.Reply.error(400, "TException", "ContactDataInvalid", "This phone number can't be used");
        }
        return reply("should_verify_phone", Backend.JSON.getNodeFactory().booleanNode(!phone.equals(rider.phone)));
    }

    /** A business profile's email must look like one and not be one of the rider's profiles yet. */
    static Backend.Reply validatePersonaEmail(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        String email = request.body.path("email").asText("");
        for (BackendStore.Persona persona : rider.personas) {
            if (persona.email.equalsIgnoreCase(email)) {
                return Backend.Reply.error(400, "TException", "InvalidPersonaEmail", "This email already has a profile");
            }
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Backend.Reply.error(400, "TException", "InvalidPersonaEmail", "Please enter a valid email");
        }
        return reply(null, null);
    }

    /** Adds the request's new_persona to the rider; answers with the profiles and the new one's id. */
    static Backend.Reply addPersona(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        JsonNode persona = request.body.path("new_persona");
        BackendStore.Persona added = store.addPersona(rider, persona.path("email").asText(""), persona.path("persona_type").asText("SELF_BUSINESS"));
        Backend.Reply reply = reply("personas", personas(rider));
        ((ObjectNode) reply.body).put("new_persona_id", added.id);
        return reply;
    }

    /** Makes the rider's profile with the request's persona_id the active one. */
    static Backend.Reply choosePersona(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        long id = request.body.path("persona_id").asLong(-1);
        if (rider.personas.stream().noneMatch(persona -> persona.id == id)) {
            return Backend.Reply.error(400, "TException", "InvalidPersona", "No such profile");
        }
        rider.activePersonaId = id;
        return reply("personas", personas(rider));
    }

    /** The rider's verification email goes out again (EmailVerificationEndpoints keeps it). */
    static Backend.Reply resendEmailVerification(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        EmailVerificationEndpoints.send(request, store, rider);
        return reply(null, null);
    }

    /** Deletes the rider's account and ends its sessions. */
    static Backend.Reply deleteAccount(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        store.removeRider(rider);
        return reply("status", Backend.JSON.getNodeFactory().textNode("deleted"));
    }

    /** The rider's profile in the app's JSON form: name, email, phone and WAV setting. */
    static ObjectNode profile(BackendStore.Rider rider) {
        ObjectNode profile = Backend.JSON.createObjectNode();
        ObjectNode name = profile.putObject("name");
        name.put("first_name", rider.firstName);
        name.put("last_name", rider.lastName);
        ObjectNode contact = profile.putObject("contact");
        contact.put("email", rider.email);
        if (rider.phone != null) {
            contact.put("phone", "+" + rider.phone);
            contact.set("phone_details", rider.phoneDetails);
        }
        if (rider.wavRequired != null) profile.put("is_wav_required", rider.wavRequired);
        return profile;
    }

    /** The rider's profiles (personas) with the active one's id; the one of the rider's email tells whether it is verified. */
    static ObjectNode personas(BackendStore.Rider rider) {
        ObjectNode personas = Backend.JSON.createObjectNode();
        ArrayNode list = personas.putArray("personas");
        for (BackendStore.Persona persona : rider.personas) {
            ObjectNode node = list.addObject();
            node.put("persona_id", persona.id);
            node.put("email", persona.email);
            node.put("persona_type", persona.type);
            if (rider.emailVerified != null && persona.email.equals(rider.email)) node.put("is_email_verified", rider.emailVerified);
        }
        personas.put("active_persona_id", rider.activePersonaId);
        return personas;
    }
}
