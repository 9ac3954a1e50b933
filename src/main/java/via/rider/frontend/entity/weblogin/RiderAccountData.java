/*
 * Groups the three possible parts of a web-login account result: a signup payload for a new rider,
 * the identity and tokens of an existing rider, and an error. Jackson builds it from the keys
 * "new_rider_account", "existing_rider" and "error". Any part may be null and is then left out of
 * written JSON. Nothing here requires exactly one part to be set, so several or none may be
 * non-null.
 */
package via.rider.frontend.entity.weblogin;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import via.rider.frontend.entity.ride.Error;

public class RiderAccountData implements Serializable {

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("new_rider_account")
    private NewRiderAccount mNewRiderAccount;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("existing_rider")
    private ExistingRiderAccount mExistingRiderAccount;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("error")
    private Error mError;

    @JsonCreator
    public RiderAccountData(@JsonProperty("new_rider_account") NewRiderAccount newRiderAccount,
                            @JsonProperty("existing_rider") ExistingRiderAccount existingRiderAccount,
                            @JsonProperty("error") Error error) {
        mNewRiderAccount = newRiderAccount;
        mExistingRiderAccount = existingRiderAccount;
        mError = error;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("error")
    public Error getError() {
        return mError;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("existing_rider")
    public ExistingRiderAccount getExistingRiderAccount() {
        return mExistingRiderAccount;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("new_rider_account")
    public NewRiderAccount getNewRiderAccount() {
        return mNewRiderAccount;
    }
}
