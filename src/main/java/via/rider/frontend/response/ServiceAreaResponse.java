/*
 * Carries service area geometry from the server: three separate polygon lists under polygons,
 * merged_polygons and polygons_list, shared polygon settings, and an optional map of polyline
 * styles keyed by string. Jackson fills it through the creator constructor, and the annotated
 * getters write the same key names back out.
 */
package via.rider.frontend.response;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import via.rider.frontend.entity.location.PolygonGlobalSettings;
import via.rider.frontend.entity.location.PolylineStyle;
import via.rider.frontend.entity.location.ServicePolygonResponse;
import via.rider.infra.frontend.response.BaseResponse;

public class ServiceAreaResponse extends BaseResponse {

    /**
     * These fields carry no JSON annotations; keys come from the constructor parameters when
     * reading and from the getters when writing.
     */
    private List<ServicePolygonResponse> mServicePolygons;
    private List<ServicePolygonResponse> mMergedPolygons;
    private List<ServicePolygonResponse> mPolygonList;
    private PolygonGlobalSettings mPolygonGlobalSettings;
    /**
     * Null when style_info is absent from the response, so readers of getStyleInfo must handle
     * null.
     */
    @Nullable
    private final Map<String, PolylineStyle> mStyleInfo;

    @JsonCreator
    public ServiceAreaResponse(@JsonProperty("uuid") String uuid,
                               @JsonProperty("polygons") List<ServicePolygonResponse> servicePolygons,
                               @JsonProperty("merged_polygons") List<ServicePolygonResponse> mergedPolygons,
                               @JsonProperty("polygons_list") List<ServicePolygonResponse> polygonList,
                               @JsonProperty("polygon_global_settings") PolygonGlobalSettings polygonGlobalSettings,
                               @JsonProperty("style_info") @Nullable Map<String, PolylineStyle> styleInfo) {
        super(uuid);
        mServicePolygons = servicePolygons;
        mMergedPolygons = mergedPolygons;
        mPolygonList = polygonList;
        mPolygonGlobalSettings = polygonGlobalSettings;
        mStyleInfo = styleInfo;
    }

    @JsonProperty("merged_polygons")
    public List<ServicePolygonResponse> getMergedPolygons() {
        return mMergedPolygons;
    }

    /**
     * Also null when polygon_global_settings is missing from the JSON.
     */
    @JsonProperty("polygon_global_settings")
    @Nullable
    public PolygonGlobalSettings getPolygonGlobalSettings() {
        return mPolygonGlobalSettings;
    }

    @JsonProperty("polygons_list")
    public List<ServicePolygonResponse> getPolygonList() {
        return mPolygonList;
    }

    @JsonProperty("polygons")
    public List<ServicePolygonResponse> getServicePolygons() {
        return mServicePolygons;
    }

    @JsonProperty("style_info")
    @Nullable
    public Map<String, PolylineStyle> getStyleInfo() {
        return mStyleInfo;
    }
}
