/*
 * Jackson request body that carries an external integration's name and ID token, plus the
 * whos_asking, city_id and client_details values handed to the superclass. Both integration fields
 * are set once in the creator constructor, and Jackson reads them back through the two annotated
 * getters.
 */
package via.rider.frontend.request.body.support;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.WhosAskingReq;

public class ExternalLoginValidateReq extends WhosAskingReq {
    @JsonCreator
    public ExternalLoginValidateReq(@JsonProperty("whos_asking") WhoAmI whosAsking, @JsonProperty("city_id") Long cityId,
                                    @JsonProperty("client_details") ClientDetails clientDetails,
                                    @JsonProperty("integration_name") String integration_name,
                                    @JsonProperty("integration_id_token") String integration_id_token) {


        // Here the superclass gets the city id and client details in the same order they arrive.
        super(whosAsking, cityId, clientDetails);
        this.integration_id_token = integration_id_token;
        this.integration_name = integration_name;
    }


    @JsonProperty("integration_id_token")
    public String getIntegrationIdToken() {
        return integration_id_token;
    }

    @JsonProperty("integration_name")
    public String getIntegrationName() {
        return integration_name;
    }

    /**
     * Both fields are final and declared below the methods, so the constructor must assign each
     * exactly once.
     */
    private final String integration_name;

    private final String integration_id_token;
}
