/*
 * Holds the result of validating an external login: a new rider account, an existing rider
 * account, or an error, each read by Jackson through the annotated constructor. Every getter is
 * marked NON_NULL, so serializing this object leaves out any of the three that is null.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.ride.Error;
import via.rider.frontend.entity.weblogin.ExistingRiderAccount;
import via.rider.frontend.entity.weblogin.NewRiderAccount;
import via.rider.infra.frontend.response.BaseResponse;

public class ExternalLoginValidateResponse extends BaseResponse {

    private NewRiderAccount newRiderAccount;
    private ExistingRiderAccount existingRiderAccount;
    private Error error;

    @JsonCreator
    public ExternalLoginValidateResponse(
            @JsonProperty("uuid") String uuid,
            @JsonProperty("new_rider_account") NewRiderAccount newRiderAccount,
            @JsonProperty("existing_rider") ExistingRiderAccount existingRiderAccount,
            @JsonProperty("error") Error error) {
        super(uuid);
        this.newRiderAccount = newRiderAccount;
        this.existingRiderAccount = existingRiderAccount;
        this.error = error;
    }

    @JsonProperty("error")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public Error getError() {
        return error;
    }

    /**
     * The JSON key is existing_rider, not existing_rider_account; the constructor and this getter
     * must keep the same key for the value to round-trip.
     */
    @JsonProperty("existing_rider")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public ExistingRiderAccount getExistingRiderAccount() {
        return existingRiderAccount;
    }

    @JsonProperty("new_rider_account")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public NewRiderAccount getNewRiderAccount() {
        return newRiderAccount;
    }
}
