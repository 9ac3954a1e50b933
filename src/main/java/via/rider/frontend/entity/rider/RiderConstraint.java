/*
 * Mutable bean for one ride-capping limit in a sub-service, parsed by Jackson with its type,
 * limit, remaining rides and the period's start and end. equals and hashCode cover all six fields,
 * so two constraints parsed from the same data are equal, and a list of them can be compared with
 * a newer list.
 */
package via.rider.frontend.entity.rider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A limit on the rider's rides (ride capping) in one sub-service: the limit, the rides left and when the period ends.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiderConstraint implements Serializable {

    @JsonProperty("type")
    private ConstraintType type;
    @JsonProperty("sub_service_id")
    private String subServiceId;
    /**
     * The limit is boxed and may be null, while remaining_rides is a primitive int, so with
     * Jackson's defaults a missing remaining_rides reads as 0.
     */
    @JsonProperty("limit")
    private Integer limit;
    @JsonProperty("remaining_rides")
    private int remainingRides;
    /**
     * The start and end are java.util.Date; by default Jackson reads them from epoch milliseconds
     * or from a date string.
     */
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

    /**
     * Equal by value: the ride-capping reload (RideCappingReloadAccountListenerUseCase) fetches the
     * account again only when the constraints it answers with differ.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RiderConstraint)) return false;
        RiderConstraint that = (RiderConstraint) other;
        // The primitive remainingRides and the enum type are compared with ==, and the nullable
        // fields with Objects.equals, so nulls on both sides count as equal; for example, two
        // constraints that both have a null limit and 3 rides left, with the other fields
        // matching, are equal.
        return remainingRides == that.remainingRides && type == that.type && Objects.equals(subServiceId, that.subServiceId)
                && Objects.equals(limit, that.limit) && Objects.equals(start, that.start) && Objects.equals(end, that.end);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal constraints always have equal
        // hashes, as HashSet and HashMap require.
        return Objects.hash(type, subServiceId, limit, remainingRides, start, end);
    }
}
