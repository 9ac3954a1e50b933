/*
 * Root of the request bodies. It holds the optional client details and adds two values computed at
 * serialization time from app-wide state: the account's service provider flag and the selected
 * sub-services. Subclasses add their fields through annotated getters, and toString renders the
 * whole request as JSON.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import via.rider.account.data_manager.AccountDataManager;
import via.rider.features.subservices.module.SubServiceEntryPoint;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.response.GetAccountResponse;
import via.rider.infra.frontend.IBaseReq;
import via.rider.infra.logging.ViaLogger;

public abstract class BaseReq implements IBaseReq {
    protected static final ViaLogger LOGGER = ViaLogger.getLogger(BaseReq.class);

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("client_details")
    private ClientDetails mClientDetails;

    @JsonCreator
    public BaseReq(@JsonProperty("client_details") ClientDetails clientDetails){
        mClientDetails = clientDetails;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("client_details")
    public ClientDetails getClientDetails(){
        return mClientDetails;
    }

    /**
     * Read from the global account data on every call, so it returns 0 until an account response
     * has loaded and the response's server provider value after that.
     */
    @JsonProperty("rider_service_flag")
    public int getServiceType() {
        GetAccountResponse accountResponse = AccountDataManager.get().getData().getAccountResponse();

        if(accountResponse != null)
            return accountResponse.getServerProvider();

        return 0;
    }

    /**
     * Read from global state on each call, so the list written is whatever selection exists when
     * the request is serialized; subclasses may override it.
     */
    @JsonProperty("sub_services")
    public List<String> getSubServices() {
        List<String> list = SubServiceEntryPoint.get().getSubServiceSelectionUseCase().getSelectedSubServices();
        return list;
    }

    @Override
    public String toString() {
        try {
            // Uses a fresh default ObjectMapper, so the output includes the two global lookups
            // above. On a processing error it logs a warning and returns an empty string.
            return new ObjectMapper().writeValueAsString(this);
        }
        catch (JsonProcessingException e) {
            LOGGER.warning("toString() error: " + e);
        }
        return "";
    }
}
