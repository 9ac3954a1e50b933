// Stand-in for the rider app's backend: the Flexity Reader rider settings (locale settings with the
// required and recommended app versions, the sub-services offered and the external providers' proposal
// options (ExternalProviderEndpoints), and the feature toggles), as
// the backend's operator set them on this stand-in (Backend.setRequiredVersion,
// setRecommendedVersion, setFeature, setSubServices).
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

final class FlexityReaderEndpoints {

    private FlexityReaderEndpoints() {
    }

    static void register(Backend backend) {
        backend.on("POST", "/flexity-reader/v2/rider/settings", FlexityReaderEndpoints::getSettings);
    }

    /** The settings group that the request names, with the features when it asks to expand them. */
    static Backend.Reply getSettings(Backend.Request request, BackendStore store) {
        if (request.body == null || !"rider-app".equals(request.body.path("settings_group").asText())) {
            return Backend.Reply.error(400, "TException", "TException", "unknown settings_group");
        }
        ObjectNode settings = Backend.JSON.createObjectNode();
        settings.put("country_code", "US");
        settings.put("currency_code", "USD");
        settings.put("is_login_enabled", true);
        settings.put("required_version", store.requiredVersion);
        settings.put("recommended_version", store.recommendedVersion);
        // The sub-services offered: each type that the operator activated on some rider's account.
        com.fasterxml.jackson.databind.node.ArrayNode services = settings.putArray("services");
        new java.util.TreeSet<>(store.subServices.values().stream().flatMap(java.util.List::stream).toList())
                .forEach(type -> services.addObject().put("id", type).put("name", SplashEndpoints.subServiceName(type)));
        settings.set("proposal_options", ExternalProviderEndpoints.options(store));
        ObjectNode body = Backend.JSON.createObjectNode();
        body.set("settings", settings);
        boolean expandFeatures = false;
        for (com.fasterxml.jackson.databind.JsonNode item : request.body.path("expand")) {
            expandFeatures |= "features".equals(item.asText());
        }
        if (expandFeatures) {
            ObjectNode features = Backend.JSON.createObjectNode();
            for (Map.Entry<String, Boolean> feature : store.features.entrySet()) {
                features.put(feature.getKey(), feature.getValue());
            }
            body.set("features", features);
        }
        return Backend.Reply.ok(body);
    }
}
