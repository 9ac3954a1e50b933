/*
 * Holds the rider-account reply, which Jackson fills through the creator constructor from
 * snake_case keys and writes back under the same keys through the annotated getters. The uuid goes
 * to BaseResponse, and the other seven values are kept as given, with no copying or checks. The
 * lists and the map are therefore shared with whoever passed them. Setters replace whole values.
 * The no-argument constructor starts with every object field null, serverProvider at 0 and a null
 * uuid.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;
import java.util.Map;
import via.rider.frontend.entity.person.Personas;
import via.rider.frontend.entity.rider.BuySubscriptionInfo;
import via.rider.frontend.entity.rider.RiderAccount;
import via.rider.frontend.entity.rider.RiderConsentStatus;
import via.rider.frontend.entity.rider.RiderConstraint;
import via.rider.frontend.entity.rider.services.AccountSubServiceEntity;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * The rider's account as the backend holds it. Callers change the cached copy in place (profiles, rider account) and save it again.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAccountResponse extends BaseResponse implements java.io.Serializable {

    @JsonProperty("rider_account")
    private RiderAccount riderAccount;
    @JsonProperty("personas")
    private Personas personas;
    /**
     * Read from the "rider_service_flag" key, not a key named after the field. Under Jackson's
     * default settings a missing key gives 0, so 0 can't tell an absent flag from a sent zero.
     */
    @JsonProperty("rider_service_flag")
    private int serverProvider;
    @JsonProperty("buy_subscription_info")
    private BuySubscriptionInfo buySubscriptionInfo;
    @JsonProperty("active_sub_services")
    private List<AccountSubServiceEntity> activeSubServices;
    /**
     * Consent statuses keyed by string. The map is stored and returned as the same reference, so
     * changes made through the getter show up in this response.
     */
    @JsonProperty("rider_consent")
    private Map<String,RiderConsentStatus> riderConsent;
    @JsonProperty("constraints")
    private List<RiderConstraint> constraints;

    /**
     * Leaves every object field null and serverProvider at 0, so values then come only through the
     * setters.
     */
    public GetAccountResponse() {
        super(null);
    }

    /**
     * Jackson calls this with one argument per listed key. Any key absent from the JSON arrives as
     * null, or 0 for the int. Keys it doesn't list are ignored because of the class annotation.
     */
    @JsonCreator
    public GetAccountResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("rider_account") RiderAccount riderAccount,
            @JsonProperty("personas") Personas personas,
            @JsonProperty("rider_service_flag") int serverProvider,
            @JsonProperty("buy_subscription_info") BuySubscriptionInfo buySubscriptionInfo,
            @JsonProperty("active_sub_services") List<AccountSubServiceEntity> activeSubServices,
            @JsonProperty("rider_consent") Map<String,RiderConsentStatus> riderConsent,
            @JsonProperty("constraints") List<RiderConstraint> constraints) {
        super(uuid);
        this.riderAccount = riderAccount;
        this.personas = personas;
        this.serverProvider = serverProvider;
        this.buySubscriptionInfo = buySubscriptionInfo;
        this.activeSubServices = activeSubServices;
        this.riderConsent = riderConsent;
        this.constraints = constraints;
    }

    @JsonProperty("rider_account")
    public RiderAccount getRiderAccount() {
        return riderAccount;
    }

    public void setRiderAccount(RiderAccount riderAccount) {
        this.riderAccount = riderAccount;
    }

    @JsonProperty("personas")
    public Personas getPersonas() {
        return personas;
    }

    public void setPersonas(Personas personas) {
        this.personas = personas;
    }

    @JsonProperty("rider_service_flag")
    public int getServerProvider() {
        return serverProvider;
    }

    public void setServerProvider(int serverProvider) {
        this.serverProvider = serverProvider;
    }

    @JsonProperty("buy_subscription_info")
    public BuySubscriptionInfo getBuySubscriptionInfo() {
        return buySubscriptionInfo;
    }

    public void setBuySubscriptionInfo(BuySubscriptionInfo buySubscriptionInfo) {
        this.buySubscriptionInfo = buySubscriptionInfo;
    }

    @JsonProperty("active_sub_services")
    public List<AccountSubServiceEntity> getActiveSubServices() {
        return activeSubServices;
    }

    public void setActiveSubServices(List<AccountSubServiceEntity> activeSubServices) {
        this.activeSubServices = activeSubServices;
    }

    @JsonProperty("rider_consent")
    public Map<String,RiderConsentStatus> getRiderConsent() {
        return riderConsent;
    }

    public void setRiderConsent(Map<String,RiderConsentStatus> riderConsent) {
        this.riderConsent = riderConsent;
    }

    @JsonProperty("constraints")
    public List<RiderConstraint> getConstraints() {
        return constraints;
    }

    public void setConstraints(List<RiderConstraint> constraints) {
        this.constraints = constraints;
    }

}
