/*
 * Describes how the onboarding screen is laid out and colored. Jackson fills it through the
 * annotated constructor, and getters with matching keys write it back. getLayoutId turns the
 * stored layout name into a resource id at call time and falls back to a bundled template layout.
 * The header and subheader methods turn an absent value into true.
 */
package via.rider.configurations;

import android.content.res.Resources;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import via.rider.RiderApplication;

import warwick.uni.R;

public class OnboardingConfigs implements Serializable {

    /**
     * Not final, yet no code in this class assigns the first four fields outside the constructor.
     */
    private String layoutName;
    private boolean showOptionalSeparator;
    /**
     * Primitive, so a missing "top_section_percent" becomes 0 under Jackson's default settings
     * rather than null.
     */
    private float topSectionPercent;
    private boolean showCustomBackground;
    private final TemplatesConfigs.BackgroundType backgroundType;
    private final float backgroundGuidelinePercent;
    private final float bottomBackgroundGuidelinePercent;
    /**
     * Colors are kept as raw strings; nothing in this class parses or checks their format.
     */
    private final String backgroundStartColor;
    private final String backgroundEndColor;
    private final String backgroundBottomStartColor;
    private final String backgroundBottomEndColor;

    private final String bottomLogoTintColor;
    /**
     * Boxed, so an absent "bottom_logo_alpha" is returned as null rather than 0; callers must
     * handle null before unboxing.
     */
    private final Float bottomLogoAlpha;
    /**
     * Boxed so that absence can be told apart from false; showHeader and showSubheader map null to
     * true.
     */
    private final Boolean showHeader;
    private final Boolean showSubheader;

    @JsonCreator
    public OnboardingConfigs(@JsonProperty("layout_name") String layoutName,
                             @JsonProperty("show_optional_separator") boolean showOptionalSeparator,
                             @JsonProperty("top_section_percent") float topSectionPercent,
                             @JsonProperty("show_custom_background") boolean showCustomBackground,
                             @JsonProperty("background_type") TemplatesConfigs.BackgroundType backgroundType,
                             @JsonProperty("background_guideline_percent") float backgroundGuidelinePercent,
                             @JsonProperty("bottom_background_guideline_percent") float bottomBackgroundGuidelinePercent,
                             @JsonProperty("background_start_color") String backgroundStartColor,
                             @JsonProperty("background_end_color") String backgroundEndColor,
                             @JsonProperty("background_bottom_start_color") String backgroundBottomStartColor,
                             @JsonProperty("background_bottom_end_color") String backgroundBottomEndColor,
                             @JsonProperty("bottom_logo_tint_color") String bottomLogoTintColor,
                             @JsonProperty("bottom_logo_alpha") Float bottomLogoAlpha,
                             @JsonProperty("show_onboarding_header") Boolean showHeader,
                             @JsonProperty("show_onboarding_subheader") Boolean showSubheader) {
        this.layoutName = layoutName;
        this.showOptionalSeparator = showOptionalSeparator;
        this.topSectionPercent = topSectionPercent;
        this.showCustomBackground = showCustomBackground;
        this.backgroundType = backgroundType;
        this.backgroundGuidelinePercent = backgroundGuidelinePercent;
        this.bottomBackgroundGuidelinePercent = bottomBackgroundGuidelinePercent;
        this.backgroundStartColor = backgroundStartColor;
        this.backgroundEndColor = backgroundEndColor;
        this.backgroundBottomStartColor = backgroundBottomStartColor;
        this.backgroundBottomEndColor = backgroundBottomEndColor;
        this.bottomLogoTintColor = bottomLogoTintColor;
        this.bottomLogoAlpha = bottomLogoAlpha;
        this.showHeader = showHeader;
        this.showSubheader = showSubheader;
    }

    @JsonProperty("background_bottom_end_color")
    public String getBackgroundBottomEndColor() {
        return backgroundBottomEndColor;
    }

    @JsonProperty("background_bottom_start_color")
    public String getBackgroundBottomStartColor() {
        return backgroundBottomStartColor;
    }

    @JsonProperty("background_end_color")
    public String getBackgroundEndColor() {
        return backgroundEndColor;
    }

    @JsonProperty("background_guideline_percent")
    public float getBackgroundGuidelinePercent() {
        return backgroundGuidelinePercent;
    }

    @JsonProperty("background_start_color")
    public String getBackgroundStartColor() {
        return backgroundStartColor;
    }

    @JsonProperty("background_type")
    public TemplatesConfigs.BackgroundType getBackgroundType() {
        return backgroundType;
    }

    @JsonProperty("bottom_background_guideline_percent")
    public float getBottomBackgroundGuidelinePercent() {
        return bottomBackgroundGuidelinePercent;
    }

    @JsonProperty("bottom_logo_alpha")
    public Float getBottomLogoAlpha() {
        return bottomLogoAlpha;
    }

    @JsonProperty("bottom_logo_tint_color")
    public String getBottomLogoTintColor() {
        return bottomLogoTintColor;
    }

    /**
     * Looks up the layout name on each call through the application's Resources, using the type
     * "layout" and the app's package name. A null or empty name returns the default onboarding
     * template layout. A name with no matching layout makes getIdentifier return 0, which is not a
     * valid resource id.
     */
    public int getLayoutId() {
        Resources resources = RiderApplication.getInstance().getResources();
        if (!TextUtils.isEmpty(layoutName)) {
            return resources.getIdentifier(layoutName, "layout", RiderApplication.getInstance().getPackageName());
        }
        return R.layout.onboarding_template_layout;
    }

    @JsonProperty("top_section_percent")
    public float getTopSectionPercent() {
        return topSectionPercent;
    }

    @JsonProperty("show_custom_background")
    public boolean showCustomBackground() {
        return showCustomBackground;
    }

    @JsonProperty("show_onboarding_header")
    public boolean showHeader() {
        // if not present also consider to show the header
        return showHeader == null || showHeader.booleanValue();
    }

    @JsonProperty("show_optional_separator")
    public boolean showOptionalSeparator() {
        return showOptionalSeparator;
    }

    @JsonProperty("show_onboarding_subheader")
    public boolean showSubheader() {
        // if not present also consider to show the subheader
        return showSubheader == null || showSubheader.booleanValue();

    }
}
