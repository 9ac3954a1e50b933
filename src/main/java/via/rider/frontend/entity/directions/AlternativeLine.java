/*
 * Holds one alternative line as the backend sends it. Jackson treats each snake_case key's field,
 * getter and setter as one property. An absent key leaves its field null, and trip and line_info
 * are read into their own classes. The setters let code change an instance after it has been read.
 */
package via.rider.frontend.entity.directions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * Another public-transport line that serves the same leg, with its next trip.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlternativeLine implements Serializable {

    /**
     * The colour stays the backend's string, and nothing here parses it.
     */
    @JsonProperty("line_name")
    private String lineName;
    @JsonProperty("line_color")
    private String lineColor;
    @JsonProperty("agency_name")
    private String agencyName;
    @JsonProperty("trip")
    private AlternativeLineTrip trip;
    @JsonProperty("line_info")
    private AlternativeLineInfo lineInfo;

    public AlternativeLine() {
    }

    @JsonProperty("line_name")
    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    @JsonProperty("line_color")
    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    @JsonProperty("agency_name")
    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    @JsonProperty("trip")
    public AlternativeLineTrip getTrip() {
        return trip;
    }

    public void setTrip(AlternativeLineTrip trip) {
        this.trip = trip;
    }

    @JsonProperty("line_info")
    public AlternativeLineInfo getLineInfo() {
        return lineInfo;
    }

    public void setLineInfo(AlternativeLineInfo lineInfo) {
        this.lineInfo = lineInfo;
    }

}
