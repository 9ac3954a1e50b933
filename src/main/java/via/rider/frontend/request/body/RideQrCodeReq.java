/*
 * Sends a QR code string with a ride ID, under qr_code and ride_id, on top of the requester, city
 * and client details of WhosAskingReq.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class RideQrCodeReq extends WhosAskingReq{

    private final Long rideId;
    private final String qrCode;

    /**
     * The ride ID comes third, between city ID and client details, so positional calls must follow
     * this order rather than the super call's.
     */
    public RideQrCodeReq(
            @JsonProperty("whos_asking") WhoAmI whoAmI,
            @JsonProperty("city_id") Long cityId,
            @JsonProperty("ride_id") Long ride_id,
            @JsonProperty("client_details") ClientDetails clientDetails,
            @JsonProperty("qr_code") String qrCode) {
        super(whoAmI,cityId,clientDetails);

        rideId = ride_id;
        this.qrCode = qrCode;
    }

    @JsonProperty("qr_code")
    public String getQrCode() {
        return qrCode;
    }

    @JsonProperty("ride_id")
    public Long getRideId() {
        return rideId;
    }


}
