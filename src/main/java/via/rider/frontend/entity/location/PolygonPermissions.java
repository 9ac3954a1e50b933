/*
 * Groups three lists of polygon ids, read from and written to JSON: allowed destination polygons,
 * excluded destination polygons and excluded origin polygons.
 */
package via.rider.frontend.entity.location;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PolygonPermissions {

    /**
     * Serialized as "allowed_dest_polygon_ids"; the next field is likewise
     * "excluded_dest_polygon_ids". The lists are stored by reference, so final fixes only which
     * list is held: its contents stay changeable through the getters. A key missing from the JSON
     * leaves its list null.
     */
    private final List<Integer> mAllowedPolygonIds;
    private final List<Integer> mExcludedPolygonIds;
    private final List<Integer> mExcludedOriginPolygonIds;

    @JsonCreator
    public PolygonPermissions(@JsonProperty("allowed_dest_polygon_ids") final List<Integer> allowedPolygonIds,
                              @JsonProperty("excluded_dest_polygon_ids") final List<Integer> excludedPolygonIds,
                              @JsonProperty("excluded_origin_polygon_ids") final List<Integer> excludedOriginPolygonIds) {
        mAllowedPolygonIds = allowedPolygonIds;
        mExcludedPolygonIds = excludedPolygonIds;
        mExcludedOriginPolygonIds = excludedOriginPolygonIds;
    }

    @JsonProperty("allowed_dest_polygon_ids")
    public List<Integer> getAllowedPolygonIds() {
        return mAllowedPolygonIds;
    }

    @JsonProperty("excluded_origin_polygon_ids")
    public List<Integer> getExcludedOriginPolygonIds() {
        return mExcludedOriginPolygonIds;
    }

    @JsonProperty("excluded_dest_polygon_ids")
    public List<Integer> getExcludedPolygonIds() {
        return mExcludedPolygonIds;
    }
}
