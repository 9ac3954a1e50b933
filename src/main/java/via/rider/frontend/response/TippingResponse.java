/*
 * Describes the tipping choices the server offers: option labels, tipping objects, an optional
 * manual tipping object, a chosen index, a preselected flag, title and text, currency and a driver
 * photo URL. Jackson builds it through the creator constructor, which also flags the manual
 * tipping object as custom before any getter can return it. Every key is written back under the
 * same name, and the two NON_NULL fields are left out of the output when they are null.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.ride.TippingObject;
import via.rider.infra.frontend.response.BaseResponse;

public class TippingResponse extends BaseResponse {
    private final List<String> tippingOptions;
    private final String text;
    /**
     * NON_NULL leaves chosen_index out of serialized output when it is null rather than writing an
     * explicit null; manual_tipping_object works the same way.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("chosen_index")
    private final Integer chosenIndex;
    private final String mTitle;
    private final List<TippingObject> mTippingObjects;
    private boolean mPreSelected;
    private final String mDriverPhotoUrl;
    private final String mCurrency;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("manual_tipping_object")
    private final TippingObject mManualTippingObject;

    /**
     * pre_selected is a primitive, so a missing key gives false under Jackson's default handling.
     * uuid goes to BaseResponse.
     */
    @JsonCreator
    public TippingResponse(@JsonProperty("uuid") String uuid,
                           @JsonProperty("tipping_options") List<String> tippingOptions,
                           @JsonProperty("text") String text,
                           @JsonProperty("chosen_index") Integer chosenIndex,
                           @JsonProperty("title") String title,
                           @JsonProperty("tipping_objects") List<TippingObject> tippingObjects,
                           @JsonProperty("pre_selected") boolean preSelected,
                           @JsonProperty("driver_photo_url") String driverPhotoUrl,
                           @JsonProperty("currency") String currency,
                           @JsonProperty("manual_tipping_object") TippingObject manualTippingObject) {
        super(uuid);
        this.tippingOptions = tippingOptions;
        this.text = text;
        this.chosenIndex = chosenIndex;
        this.mTitle = title;
        this.mTippingObjects = tippingObjects;
        this.mPreSelected = preSelected;
        this.mDriverPhotoUrl = driverPhotoUrl;
        this.mCurrency = currency;
        this.mManualTippingObject = manualTippingObject;
        // setCustom changes the deserialized TippingObject itself, so every holder of that
        // instance sees the flag. It only runs when the key was present and non-null.
        if (mManualTippingObject != null) {
            mManualTippingObject.setCustom(true);
        }
    }

    /**
     * A boxed Integer keeps an absent chosen_index as null, distinct from index 0.
     */
    @JsonProperty("chosen_index")
    public Integer getChosenIndex() {
        return chosenIndex;
    }

    @JsonProperty("currency")
    public String getCurrency() {
        return mCurrency;
    }

    @JsonProperty("driver_photo_url")
    public String getDriverPhotoUrl() {
        return mDriverPhotoUrl;
    }

    @JsonProperty("manual_tipping_object")
    public TippingObject getManualTippingObject() {
        return mManualTippingObject;
    }

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    @JsonProperty("tipping_objects")
    public List<TippingObject> getTippingObjects() {
        return mTippingObjects;
    }

    @JsonProperty("tipping_options")
    public List<String> getTippingOptions() {
        return tippingOptions;
    }

    @JsonProperty("title")
    public String getTitle() {
        return mTitle;
    }

    @JsonProperty("pre_selected")
    public boolean isPreSelected() {
        return mPreSelected;
    }
}
