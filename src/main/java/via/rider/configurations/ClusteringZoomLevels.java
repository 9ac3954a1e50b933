/*
 * Holds three integer zoom levels that Jackson binds from the "minimum_zoom", "mid_zoom" and
 * "maximum_zoom" keys, and that the annotated getters write back under the same keys.
 */
package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ClusteringZoomLevels implements Serializable {
    private final int mMinimumZoom;
    private final int mMidZoom;
    private final int mMaximumZoom;

    /**
     * Values are stored as given; nothing here checks that minimum, mid and maximum rise in order
     * or lie in any range.
     */
    public ClusteringZoomLevels(@JsonProperty("minimum_zoom") int minimumZoom,
                                @JsonProperty("mid_zoom") int midZoom,
                                @JsonProperty("maximum_zoom") int maximumZoom) {
        this.mMinimumZoom = minimumZoom;
        this.mMidZoom = midZoom;
        this.mMaximumZoom = maximumZoom;
    }

    @JsonProperty("maximum_zoom")
    public int getMaximumZoom() {
        return mMaximumZoom;
    }

    @JsonProperty("mid_zoom")
    public int getMidZoom() {
        return mMidZoom;
    }

    @JsonProperty("minimum_zoom")
    public int getMinimumZoom() {
        return mMinimumZoom;
    }
}
