/*
 * Request body for checking a new phone number. It carries the raw phone string and its
 * PhoneDetails next to the asker, city id and client details passed to the superclass.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.person.PhoneDetails;

public class NewPhoneValidReq extends WhosAskingReq {

    /**
     * Neither field is final, but both are assigned only in the constructor and exposed as phone
     * and phone_details.
     */
    private String mPhone;
    private PhoneDetails mPhoneDetails;

    @JsonCreator
    public NewPhoneValidReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                            @JsonProperty("client_details") ClientDetails clientDetails,
                            @JsonProperty("city_id") Long cityId, @JsonProperty("phone") String phone,
                            @JsonProperty("phone_details") PhoneDetails phoneDetails) {
        super(whosAsking, cityId, clientDetails);
        mPhone = phone;
        mPhoneDetails = phoneDetails;
    }

    @JsonProperty("phone")
    public String getPhone() {
        return mPhone;
    }

    @JsonProperty("phone_details")
    public PhoneDetails getPhoneDetails() {
        return mPhoneDetails;
    }
}
