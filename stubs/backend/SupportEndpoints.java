// Stand-in for the rider app's backend: live support (the support actions a rider may take, an
// action's view and its execution), a trip's support actions, the share configuration (with each
// rider's referral code, which the account also carries) and the help-centre configuration and
// support email of the rider configuration. The operator sets the actions, the share options, the
// chat and the support email; the executed actions are stored for the operator to read.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class SupportEndpoints {

    private SupportEndpoints() {
    }

    /** A support action the operator offers: its id, title, type and the answer its execution gives. */
    static final class Action {
        final long id;
        final String title;
        final String type;
        final String answer;

        Action(long id, String title, String type, String answer) {
            this.id = id;
            this.title = title;
            this.type = type;
            this.answer = answer;
        }
    }

    /** An executed action: whose, which and for which ride (null: none). */
    static final class Executed {
        final long riderId;
        final long actionId;
        final Long rideId;

        Executed(long riderId, long actionId, Long rideId) {
            this.riderId = riderId;
            this.actionId = actionId;
            this.rideId = rideId;
        }
    }

    /** The operator's support settings and what riders executed. */
    static final class State {
        final List<Action> actions = new CopyOnWriteArrayList<>();
        final List<Executed> executed = new CopyOnWriteArrayList<>();
        /** The help-centre configuration's chat: enabled, with its account key; null until set. */
        volatile String chatAccountKey;
        volatile boolean chatEnabled;
        /** The share configuration's options: referral sharing types and follow-us links (type to URL). */
        final List<String> referralShareTypes = new CopyOnWriteArrayList<>();
        final java.util.Map<String, String> followUs = new java.util.concurrent.ConcurrentHashMap<>();
        volatile String referralCode;
        /** The support email of the rider configuration (contact_us_email_address); null until set. */
        volatile String contactUsEmail;
    }

    static void register(Backend backend) {
        backend.on("POST", "/account/rider/live_support/action_list/get", SupportEndpoints::actionList);
        backend.on("POST", "/account/rider/live_support/action_view/get", SupportEndpoints::actionView);
        backend.on("POST", "/account/rider/live_support/action/execute", SupportEndpoints::execute);
        backend.on("POST", "/rider/trip/support/action_list", SupportEndpoints::actionList);
        backend.on("POST", "/account/rider/share/get", SupportEndpoints::share);
    }

    /** The help-centre configuration of the rider configuration, or null when the operator set no chat. */
    static ObjectNode helpCenter(BackendStore store) {
        if (store.support.chatAccountKey == null) return null;
        ObjectNode node = Backend.JSON.createObjectNode();
        node.put("chat_enabled", store.support.chatEnabled);
        node.putObject("chat_configuration").put("account_key", store.support.chatAccountKey);
        return node;
    }

    private static ObjectNode reply() {
        return Backend.JSON.createObjectNode().put("uuid", Backend.newUuid());
    }

    private static Backend.Reply unauthorized() {
        return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
    }

    /** The actions the operator offers, for the session's rider. */
    static Backend.Reply actionList(Backend.Request request, BackendStore store) {
        if (SplashEndpoints.riderOf(request, store) == null) return unauthorized();
        ObjectNode body = reply();
        ArrayNode actions = body.putArray("actions");
        for (Action action : store.support.actions) {
            actions.addObject().put("id", action.id).put("title", action.title).put("type", action.type);
        }
        return Backend.Reply.ok(body);
    }

    private static Action actionOf(Backend.Request request, BackendStore store) {
        String id = request.body.path("action_id").asText("");
        for (Action action : store.support.actions) {
            if (String.valueOf(action.id).equals(id)) return action;
        }
        return null;
    }

    /** One action's view: its title, a body and the button that executes it. */
    static Backend.Reply actionView(Backend.Request request, BackendStore store) {
        if (SplashEndpoints.riderOf(request, store) == null) return unauthorized();
        Action action = actionOf(request, store);
        if (action == null) return Backend.Reply.error(404, "TException", "TException", "No such support action");
        ObjectNode body = reply().put("action_id", action.id).put("title", action.title).put("body", action.answer);
        body.putArray("buttons").addObject().put("text", action.title);
        return Backend.Reply.ok(body);
    }

    /** Executes the action for the session's rider (and the ride, if named): stored, answered with its answer. */
    static Backend.Reply execute(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        Action action = actionOf(request, store);
        if (action == null) return Backend.Reply.error(404, "TException", "TException", "No such support action");
        JsonNode ride = request.body.get("ride_id");
        store.support.executed.add(new Executed(rider.id, action.id, ride == null || ride.isNull() ? null : ride.asLong()));
        return Backend.Reply.ok(reply().put("title", action.title).put("confirmation_text", action.answer));
    }

    /** The rider's referral code: the operator's prefix and the rider's id (null while no prefix is set). */
    static String referralCode(BackendStore store, BackendStore.Rider rider) {
        return store.support.referralCode == null ? null : store.support.referralCode + rider.id;
    }

    /** The share configuration: the rider's referral code and the operator's share and follow-us options. */
    static Backend.Reply share(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return unauthorized();
        ObjectNode body = reply();
        String code = referralCode(store, rider);
        body.putObject("config_strings").put("referral_code", code)
                .put("share_message", code == null ? null : "Use my code " + code)
                .put("share_on_native", code == null ? null : "Use my code " + code);
        ArrayNode referrals = body.putArray("sharing_referrals_options");
        for (String type : store.support.referralShareTypes) {
            referrals.addObject().put("type", type).put("share_message", "Use my code " + code)
                    .put("email_body", "Sign up with my code " + code + " and get a ride credit.");
        }
        body.set("sharing_in_ride_options", RideLegsEndpoints.inRideSharing(store, rider.id));
        ArrayNode follow = body.putArray("follow_us_options");
        store.support.followUs.forEach((type, url) -> follow.addObject().put("type", type).put("url", url));
        return Backend.Reply.ok(body);
    }
}
