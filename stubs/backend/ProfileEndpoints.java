// Stand-in for the rider app's backend: the rider profile update (the wheelchair accessible vehicle
// setting and profile edits), stored on the rider of the request's session.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    static void register(Backend backend) {
        backend.on("POST", "/account/rider/profile/update", ProfileEndpoints::updateProfile);
    }

    /**
     * Stores the request's updated_rider_profile on its rider (the WAV setting, is_wav_required,
     * when it is given) and answers with the rider's profile as it stands now. A request without a
     * live session is an AuthError.
     */
    static Backend.Reply updateProfile(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) {
            return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        }
        JsonNode wav = request.body.path("updated_rider_profile").get("is_wav_required");
        if (wav != null && !wav.isNull()) rider.wavRequired = wav.asBoolean();
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        body.set("rider_profile", profile(rider));
        return Backend.Reply.ok(body);
    }

    /** The rider's profile in the app's JSON form: the stored email and WAV setting. */
    static ObjectNode profile(BackendStore.Rider rider) {
        ObjectNode contact = Backend.JSON.createObjectNode();
        contact.put("email", rider.email);
        ObjectNode profile = Backend.JSON.createObjectNode();
        profile.set("name", Backend.JSON.createObjectNode());
        profile.set("contact", contact);
        if (rider.wavRequired != null) profile.put("is_wav_required", rider.wavRequired);
        return profile;
    }
}
