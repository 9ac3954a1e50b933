/*
 * Describes one ticket the rider holds: id, title, status, a validity window and a QR code string,
 * each under its snake_case key. Jackson builds it with the no-argument constructor and skips
 * unknown keys. Any missing key leaves its field null.
 */
package via.rider.frontend.entity.rider.tickets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * One of the rider's tickets: what it is, its state and when it is valid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TicketData implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("status")
    private String status;
    /**
     * Both ends of the validity window are boxed Long, so either can be null. Compare them only
     * after a null check, since unboxing null throws NullPointerException.
     */
    @JsonProperty("valid_from_ts")
    private Long validFromTs;
    @JsonProperty("valid_until_ts")
    private Long validUntilTs;
    /**
     * Holds the QR payload as the backend sends it; this class does not decode it.
     */
    @JsonProperty("qr_code")
    private String qrCode;

    public TicketData() {
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @JsonProperty("valid_from_ts")
    public Long getValidFromTs() {
        return validFromTs;
    }

    public void setValidFromTs(Long validFromTs) {
        this.validFromTs = validFromTs;
    }

    @JsonProperty("valid_until_ts")
    public Long getValidUntilTs() {
        return validUntilTs;
    }

    public void setValidUntilTs(Long validUntilTs) {
        this.validUntilTs = validUntilTs;
    }

    @JsonProperty("qr_code")
    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

}
