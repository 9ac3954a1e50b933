package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The templates section of the platform config: how the splash and onboarding screens are laid
 * out. Either part is null when its key is absent.
 */
public class TemplatesConfigs implements Serializable {

    /**
     * How a screen background is painted.
     */
    public enum BackgroundType {
        SOLID,
        GRADIENT,
        IMAGE
    }

    private final SplashConfigs splash;
    private final OnboardingConfigs onboarding;

    @JsonCreator
    public TemplatesConfigs(@JsonProperty("splash") SplashConfigs splash,
                            @JsonProperty("onboarding") OnboardingConfigs onboarding) {
        this.splash = splash;
        this.onboarding = onboarding;
    }

    @JsonProperty("splash")
    public SplashConfigs getSplash() {
        return splash;
    }

    @JsonProperty("onboarding")
    public OnboardingConfigs getOnboarding() {
        return onboarding;
    }
}
