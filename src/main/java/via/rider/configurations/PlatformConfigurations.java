/*
 * Root of the platform configuration: three plain strings plus the nested Features and
 * TemplatesConfigs objects, all bound by Jackson through the annotated constructor and written
 * back under the same keys by the getters. Fields are final and there are no setters. Under
 * Jackson's default settings absent keys leave fields null. Features is itself a tree of nullable
 * sub-objects, so callers reaching into getFeatures() need a null check at each level.
 */
package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PlatformConfigurations implements Serializable {

    private final String appName;
    private final String crossPlatformAppId;
    private final Features features;
    private final String instagramUsername;
    private final TemplatesConfigs templates;

    @JsonCreator
    public PlatformConfigurations(@JsonProperty("app_name") String appName,
                                  @JsonProperty("cross_platform_app_id") String crossPlatformAppId,
                                  @JsonProperty("features") Features features,
                                  @JsonProperty("instagram_username") String instagramUsername,
                                  @JsonProperty("templates") TemplatesConfigs templates) {
        this.appName = appName;
        this.crossPlatformAppId = crossPlatformAppId;
        this.features = features;
        this.instagramUsername = instagramUsername;
        this.templates = templates;
    }

    @JsonProperty("app_name")
    public String getAppName() {
        return appName;
    }

    @JsonProperty("cross_platform_app_id")
    public String getCrossPlatformAppId() {
        return crossPlatformAppId;
    }

    @JsonProperty("features")
    public Features getFeatures() {
        return features;
    }

    @JsonProperty("instagram_username")
    public String getInstagramUsername() {
        return instagramUsername;
    }

    @JsonProperty("templates")
    public TemplatesConfigs getTemplates() {
        return templates;
    }
}
