/*
 * Sign-up validation request. It gathers contact details, password, name, city, an optional
 * external login, the accepted agreements and the signup type, and sends them with client details
 * through BaseReq. It carries no caller identity because it extends BaseReq directly. Several
 * values are annotated on both the field and the getter under the same JSON key, and Jackson
 * merges these into one property.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.person.ContactDetails;
import via.rider.frontend.entity.person.PersonName;
import via.rider.frontend.entity.rider.ExternalLoginDetails;

public class CheckNewAccountValidReq extends BaseReq {
    private ContactDetails contactDetails;
    /**
     * NON_EMPTY drops the password key when the value is null or has length zero, which is
     * stricter than the NON_NULL rules elsewhere.
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("password")
    private String password;
    private PersonName personName;
    private Long mCityId;
    private ExternalLoginDetails mExternalLoginDetails;
    /**
     * A primitive boolean, so it is always written, and a missing JSON value deserializes to
     * false.
     */
    @JsonProperty("override_block_signup")
    private boolean mOverrideBlockSignup;
    @JsonProperty("signup_type")
    private String signUpType;
    private List<String> acceptedAgreements;

    /**
     * The parameter order does not follow the field order; for example, agreements comes before
     * signUpType. Callers passing two Strings and several nullable objects positionally must match
     * the annotated keys.
     */
    @JsonCreator
    public CheckNewAccountValidReq(@JsonProperty("contact") ContactDetails contactDetails,
                                   @JsonProperty("password")String password,
                                   @JsonProperty("person_name") PersonName personName,
                                   @JsonProperty("client_details") ClientDetails clientDetails,
                                   @JsonProperty("city_id") Long cityId
            , @JsonProperty("external_login_details") ExternalLoginDetails externalLoginDetails
            , @JsonProperty("override_block_signup") boolean overrideBlockSignup
    , @JsonProperty("accepted_agreements") List<String> agreements
    ,@JsonProperty("signup_type") String signUpType) {
        super(clientDetails);
        this.contactDetails = contactDetails;
        this.password = password;
        this.personName = personName;
        this.mCityId = cityId;
        mExternalLoginDetails = externalLoginDetails;
        this.mOverrideBlockSignup = overrideBlockSignup;
        this.signUpType = signUpType;
        this.acceptedAgreements = agreements;
    }

    /**
     * The acceptedAgreements field has no annotation, so this getter is what puts the list under
     * accepted_agreements.
     */
    @JsonProperty("accepted_agreements")
    public List<String> getAcceptedAgreements() {
        return acceptedAgreements;
    }

    @JsonProperty("city_id")
    public Long getCityId() {
        return mCityId;
    }

    @JsonProperty("contact")
    public ContactDetails getContactDetails() {
        return contactDetails;
    }

    /**
     * External login details are dropped when null, while contact, person_name and city_id are
     * written even when null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("external_login_details")
    public ExternalLoginDetails getExternalLoginDetails() {
        return mExternalLoginDetails;
    }

    @JsonProperty("override_block_signup")
    public boolean isOverrideBlockSignup() {
        return mOverrideBlockSignup;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("password")
    public String getPassword() {
        return password;
    }

    @JsonProperty("person_name")
    public PersonName getPersonName() {
        return personName;
    }

    @JsonProperty("signup_type")
    public String getSignUpType() {
        return signUpType;
    }
}
