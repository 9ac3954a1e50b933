// Stand-in for the rider app's backend: cancelling a ride proposal (/ops/rider/proposal/cancel).
// The proposal that the validate answer gave the request's proposal_id is dropped, so it can no
// longer be booked; a proposal that is not the rider's (or is gone) is refused.
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

final class ProposalCancelEndpoints {

    private ProposalCancelEndpoints() {
    }

    static void register(Backend backend) {
        backend.on("POST", "/ops/rider/proposal/cancel", ProposalCancelEndpoints::cancel);
    }

    /** Drops the rider's proposal that the request names. */
    static Backend.Reply cancel(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        String uuid = store.bookings.uuidsById.get(request.body.path("proposal_id").asLong(-1));
        BookingEndpoints.Proposal proposal = uuid == null ? null : store.bookings.proposals.get(uuid);
        if (proposal == null || proposal.riderId != rider.id) {
            return Backend.Reply.error(400, "TException", "NoSuchProposal", "No such proposal");
        }
        store.bookings.proposals.remove(uuid);
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        return Backend.Reply.ok(body);
    }
}
