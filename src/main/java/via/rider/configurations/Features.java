/*
 * Groups the per-feature sub-configurations of the platform configuration, each bound by Jackson
 * from its own JSON key through the @JsonCreator constructor. Each is exposed by a getter
 * annotated with the same key, so serializing and reading back keeps the shape. Every field is
 * final and there are no setters, so the references never change after construction. Under
 * Jackson's default settings any key absent from the JSON leaves its field null, so callers must
 * check each getter's result before use.
 */
package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class Features implements Serializable {

    private final LocationManager locationManager;
    private final SignUp signUp;
    private final RideCredit rideCredit;
    private final Profile profile;
    private final ViaPass viaPass;
    private final ReferFriends referFriends;
    private final About about;
    private final Proposal proposal;
    private final SetPickupDropoff setPickupDropoff;
    /**
     * Holds the Frameworks constants from the "frameworks" array, kept in the order and with any
     * duplicates that the JSON gives.
     */
    private final ArrayList<Frameworks> frameworks;
    private final Toolbar toolbar;
    private final ChangePassword changePassword;
    private final Login login;
    private final KioskMode kioskMode;
    private final AddressConfiguration addressConfiguration;
    /**
     * Raw string from "recaptcha_key", stored without checks; null when the key is absent.
     */
    private final String recaptchaKey;

    /**
     * Jackson matches arguments by JSON key, not by position, but direct Java callers must follow
     * this parameter order, in which proposal comes before about, the reverse of the field order.
     */
    @JsonCreator
    public Features(@JsonProperty("location_manager") LocationManager locationManager,
                    @JsonProperty("signup") SignUp signUp,
                    @JsonProperty("ride_credit") RideCredit rideCredit,
                    @JsonProperty("profile") Profile profile,
                    @JsonProperty("via_pass") ViaPass viaPass,
                    @JsonProperty("refer_friends") ReferFriends referFriends,
                    @JsonProperty("proposal") Proposal proposal,
                    @JsonProperty("about") About about,
                    @JsonProperty("set_pu_do") SetPickupDropoff setPickupDropoff,
                    @JsonProperty("frameworks") ArrayList<Frameworks> frameworks,
                    @JsonProperty("toolbar") Toolbar toolbar,
                    @JsonProperty("change_password") ChangePassword changePassword,
                    @JsonProperty("login") Login login,
                    @JsonProperty("kiosk_mode") KioskMode kioskMode,
                    @JsonProperty("address_configuration") AddressConfiguration addressConfiguration,
                    @JsonProperty("recaptcha_key") String recaptchaKey) {
        this.locationManager = locationManager;
        this.signUp = signUp;
        this.rideCredit = rideCredit;
        this.profile = profile;
        this.viaPass = viaPass;
        this.referFriends = referFriends;
        this.about = about;
        this.proposal = proposal;
        this.setPickupDropoff = setPickupDropoff;
        this.frameworks = frameworks;
        this.toolbar = toolbar;
        this.changePassword = changePassword;
        this.login = login;
        this.kioskMode = kioskMode;
        this.addressConfiguration = addressConfiguration;
        this.recaptchaKey = recaptchaKey;
    }

    @JsonProperty("about")
    public About getAbout() {
        return about;
    }

    @JsonProperty("address_configuration")
    public AddressConfiguration getAddressConfiguration() {
        return addressConfiguration;
    }

    @JsonProperty("change_password")
    public ChangePassword getChangePassword() {
        return changePassword;
    }

    @JsonProperty("frameworks")
    public ArrayList<Frameworks> getFrameworks() {
        return frameworks;
    }

    @JsonProperty("kiosk_mode")
    public KioskMode getKioskMode() {
        return kioskMode;
    }

    @JsonProperty("location_manager")
    public LocationManager getLocationManager() {
        return locationManager;
    }

    @JsonProperty("login")
    public Login getLogin() {
        return login;
    }

    @JsonProperty("profile")
    public Profile getProfile() {
        return profile;
    }

    @JsonProperty("proposal")
    public Proposal getProposal() {
        return proposal;
    }

    @JsonProperty("recaptcha_key")
    public String getRecaptchaKey() {
        return recaptchaKey;
    }

    @JsonProperty("refer_friends")
    public ReferFriends getReferFriends() {
        return referFriends;
    }

    @JsonProperty("ride_credit")
    public RideCredit getRideCredit() {
        return rideCredit;
    }

    @JsonProperty("set_pu_do")
    public SetPickupDropoff getSetPickupDropoff() {
        return setPickupDropoff;
    }

    @JsonProperty("signup")
    public SignUp getSignUp() {
        return signUp;
    }

    @JsonProperty("toolbar")
    public Toolbar getToolbar() {
        return toolbar;
    }

    @JsonProperty("via_pass")
    public ViaPass getViaPass() {
        return viaPass;
    }
}
