/*
 * Carries a page of POI objects. The creator takes only the uuid and "objects"; "page_num" and
 * "page_total" are not creator parameters, so Jackson sets them through their annotated fields
 * after construction.
 */
package via.rider.frontend.response.poi;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;
import via.rider.frontend.entity.pois.PoiObject;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * The POIs (geo objects) the POI service found.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPoiResponse extends BaseResponse implements java.io.Serializable {

    @JsonProperty("objects")
    private List<PoiObject> poiObjects;
    /**
     * Stays 0 when the JSON has no "page_num", which reads the same as the first page.
     */
    @JsonProperty("page_num")
    private int pageNum;
    /**
     * Also 0 when absent. With page_total 3 the pages run 0, 1 and 2, so pageNum + 1 == pageTotal
     * marks the last page.
     */
    @JsonProperty("page_total")
    private int pageTotal;

    @JsonCreator
    public GetPoiResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("objects") List<PoiObject> poiObjects) {
        super(uuid);
        this.poiObjects = poiObjects;
    }

    @JsonProperty("objects")
    public List<PoiObject> getPoiObjects() {
        return poiObjects;
    }

    public void setPoiObjects(List<PoiObject> poiObjects) {
        this.poiObjects = poiObjects;
    }

    /** The zero-based page this response holds. */
    @JsonProperty("page_num")
    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /** How many pages the whole result has. */
    @JsonProperty("page_total")
    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

}
