/*
 * Request body carrying an email or a phone number and an optional city id. Jackson writes them as
 * email, phone and city_id, next to the client details given to the base class.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.clientinfo.ClientDetails;

public class ForgotPasswordReq extends BaseReq {

    private final String mEmail;
    private final String mPhone;
    /**
     * Unlike email and phone, this field is not final, though nothing here reassigns it after
     * construction.
     */
    private Long mCityId;

    @JsonCreator
    public ForgotPasswordReq(@JsonProperty("email") String email, @JsonProperty("phone") String phone,
                             @JsonProperty("client_details") ClientDetails clientDetails,
                             @JsonProperty("city_id") Long cityId) {
        super(clientDetails);
        mEmail = email;
        mPhone = phone;
        mCityId = cityId;
    }

    @JsonProperty("city_id")
    public Long getCityId() {
        return mCityId;
    }

    @JsonProperty("email")
    public String getEmail() {
        return mEmail;
    }

    @JsonProperty("phone")
    public String getPhone() {
        return mPhone;
    }
}
