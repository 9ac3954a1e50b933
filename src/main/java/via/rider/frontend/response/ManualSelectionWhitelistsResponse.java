/*
 * Describes where manual selection is allowed and whether the service is running. The creator
 * constructor reads the whitelist locations, an active flag, an error header and body for the
 * inactive case, and a flag for manual selection at dropoff. The getters return each value under
 * the same key.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.ride.ManualSelectionWhitelist;
import via.rider.infra.frontend.response.BaseResponse;

public class ManualSelectionWhitelistsResponse extends BaseResponse {
    private List<ManualSelectionWhitelist> mLocations;
    /**
     * A primitive boolean, so under Jackson defaults a missing "is_service_active" key becomes
     * false, which looks the same as an inactive service.
     */
    private boolean mIsServiceActive;
    private String mServiceInactiveErrorHeader;
    private String mServiceInactiveErrorBody;
    /**
     * Likewise false when "show_manual_selection_at_dropoff" is absent.
     */
    private boolean mShowManualSelectionAtDropoff;

    @JsonCreator
    public ManualSelectionWhitelistsResponse(
            @JsonProperty("uuid") String uuid,
            @JsonProperty("locations") List<ManualSelectionWhitelist> locations,
            @JsonProperty("is_service_active") boolean isServiceActive,
            @JsonProperty("service_inactive_error_header") String serviceInactiveErrorHeader,
            @JsonProperty("service_inactive_error_body") String serviceInactiveErrorBody,
            @JsonProperty("show_manual_selection_at_dropoff") boolean showManualSelectionAtDropoff
    ) {
        super(uuid);
        mLocations = locations;
        mIsServiceActive = isServiceActive;
        mServiceInactiveErrorHeader = serviceInactiveErrorHeader;
        mServiceInactiveErrorBody = serviceInactiveErrorBody;
        mShowManualSelectionAtDropoff = showManualSelectionAtDropoff;
    }

    @JsonProperty("locations")
    public List<ManualSelectionWhitelist> getLocations() {
        return mLocations;
    }

    /**
     * Text for the inactive case. Nothing here ties it to mIsServiceActive, so it may be set or
     * null whatever the flag says.
     */
    @JsonProperty("service_inactive_error_body")
    public String getServiceInactiveErrorBody() {
        return mServiceInactiveErrorBody;
    }

    @JsonProperty("service_inactive_error_header")
    public String getServiceInactiveErrorHeader() {
        return mServiceInactiveErrorHeader;
    }

    @JsonProperty("is_service_active")
    public boolean isServiceActive() {
        return mIsServiceActive;
    }

    @JsonProperty("show_manual_selection_at_dropoff")
    public boolean isShowManualSelectionAtDropoff() {
        return mShowManualSelectionAtDropoff;
    }
}
