package via.rider.frontend.entity.rider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.Date;

/**
 * A limit on the rider's rides (ride capping) in one sub-service: the limit, the rides left and when the period ends.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiderConstraint implements Serializable {

    @JsonProperty("type")
    private ConstraintType type;
    @JsonProperty("sub_service_id")
    private String subServiceId;
    @JsonProperty("limit")
    private Integer limit;
    @JsonProperty("remaining_rides")
    private int remainingRides;
    @JsonProperty("start")
    private Date start;
    @JsonProperty("end")
    private Date end;

    public RiderConstraint() {
    }

    @JsonProperty("type")
    public ConstraintType getType() {
        return type;
    }

    public void setType(ConstraintType type) {
        this.type = type;
    }

    @JsonProperty("sub_service_id")
    public String getSubServiceId() {
        return subServiceId;
    }

    public void setSubServiceId(String subServiceId) {
        this.subServiceId = subServiceId;
    }

    @JsonProperty("limit")
    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    @JsonProperty("remaining_rides")
    public int getRemainingRides() {
        return remainingRides;
    }

    public void setRemainingRides(int remainingRides) {
        this.remainingRides = remainingRides;
    }

    @JsonProperty("start")
    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    @JsonProperty("end")
    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

}
