/*
 * Holds the path's "points" text exactly as received; nothing here decodes it into coordinates.
 */
package via.rider.frontend.entity.directions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class PathPolyline {
    private String points;

    @JsonCreator
    public PathPolyline(@JsonProperty("points") String points) {
        this.points = points;
    }

    @JsonProperty("points")
    public String getPoints() {
        return points;
    }
}
