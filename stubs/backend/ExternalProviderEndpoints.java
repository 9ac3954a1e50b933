// Stand-in for the rider app's backend: external providers' proposal options. The operator adds an
// option (Backend.addExternalProviderOption): a provider whose own app books the ride, opened by a
// deep link, with the provider's terms when set. The Flexity Reader settings list the options
// (proposal_options, FlexityReaderEndpoints); each validate (BookingEndpoints) offers one more
// proposal per option, with the option's id and its deep link; the rider's acceptance of an option's
// terms is an app event (TERMS_AND_CONDITION_APPROVAL), stored on the rider.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class ExternalProviderEndpoints {

    private ExternalProviderEndpoints() {
    }

    /** An external provider's option: its provider type ("waymo"), deep link and terms page (null for none). */
    static final class Option {
        final String id = Backend.newUuid();
        final String provider;
        final String deepLink;
        final String termsUrl;

        Option(String provider, String deepLink, String termsUrl) {
            this.provider = provider;
            this.deepLink = deepLink;
            this.termsUrl = termsUrl;
        }

        String agreementId() {
            return id + "-terms";
        }
    }

    /** The options the operator added, and the agreements each rider accepted, by rider id. */
    static final class ExternalProviders {
        final List<Option> options = new CopyOnWriteArrayList<>();
        final Map<Long, List<String>> acceptedAgreements = new ConcurrentHashMap<>();
    }

    static void register(Backend backend) {
        backend.on("POST", "/account/rider/events/app", ExternalProviderEndpoints::appEvent);
    }

    /** The settings' proposal_options: each option as a deep link to its provider's app, with its terms when set. */
    static ArrayNode options(BackendStore store) {
        ArrayNode options = Backend.JSON.createArrayNode();
        for (Option option : store.externalProviders.options) {
            ObjectNode node = options.addObject();
            node.put("id", option.id);
            node.put("type", "external");
            node.put("product_type", "DEEP_LINK");
            node.putObject("external_provider").put("provider_type", option.provider.toUpperCase(java.util.Locale.ROOT));
            if (option.termsUrl != null) {
                node.putObject("additional_consent_required").put("is_active", true).put("proposal_agreement_id", option.agreementId());
                node.put("terms_and_conditions_url", option.termsUrl);
            }
        }
        return options;
    }

    /** One proposal per option, for the ride that [rideInfo] describes, after those in [proposals]. */
    static void addProposals(ArrayNode proposals, ObjectNode rideInfo, BackendStore store) {
        for (Option option : store.externalProviders.options) {
            ObjectNode node = proposals.addObject();
            node.put("proposal_id", store.bookings.nextProposalId.getAndIncrement());
            node.put("proposal_uuid", Backend.newUuid());
            node.put("proposal_options_id", option.id);
            node.put("deep_link", option.deepLink);
            node.set("ride_info", rideInfo.deepCopy());
        }
    }

    /** An app event of the rider: the terms accepted for proposal options are stored. */
    static Backend.Reply appEvent(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        JsonNode accepted = request.body.path("event_info").path("accepted_agreements").path("accepted_agreements_for_proposal_option");
        for (JsonNode option : accepted) {
            for (JsonNode agreement : option.path("ids_of_accepted_terms_and_conditions_agreements")) {
                store.externalProviders.acceptedAgreements.computeIfAbsent(rider.id, id -> new CopyOnWriteArrayList<>()).add(agreement.asText());
            }
        }
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        return Backend.Reply.ok(body);
    }
}
