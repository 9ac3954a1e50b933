/*
 * Holds the splash screen settings: an optional layout name resolved to a layout resource id on
 * demand, plus flags for an optional separator and a pulsing animation, all bound by Jackson
 * through the annotated constructor.
 */
package via.rider.configurations;

import android.content.res.Resources;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import via.rider.RiderApplication;

import warwick.uni.R;

public class SplashConfigs implements Serializable {

    private String layoutName;
    private boolean showOptionalSeparator;
    private boolean hasPulsingAnimation;

    @JsonCreator
    public SplashConfigs(@JsonProperty("layout_name") String layoutName,
                         @JsonProperty("show_optional_separator") boolean showOptionalSeparator,
                         @JsonProperty("has_pulsing_animation") boolean hasPulsingAnimation) {
        this.layoutName = layoutName;
        this.showOptionalSeparator = showOptionalSeparator;
        this.hasPulsingAnimation = hasPulsingAnimation;
    }

    /**
     * A null or empty name yields the default splash template layout. Otherwise getIdentifier
     * searches the app package for a layout with that name and returns 0 when none exists.
     */
    public int getLayoutId() {
        Resources resources = RiderApplication.getInstance().getResources();
        if (!TextUtils.isEmpty(layoutName)) {
            return resources.getIdentifier(layoutName, "layout", RiderApplication.getInstance().getPackageName());
        }
        return R.layout.splash_template_layout;
    }

    @JsonProperty("has_pulsing_animation")
    public boolean hasPulsingAnimation() {
        return hasPulsingAnimation;
    }

    @JsonProperty("show_optional_separator")
    public boolean showOptionalSeparator() {
        return showOptionalSeparator;
    }
}
