/*
 * Immutable JSON value for a web verification's environment and stage, read and written by Jackson
 * under the same InfraConsts keys.
 */
package via.rider.infra.frontend.entity;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.infra.InfraConsts;

/**
 * Where a web verification stands: the environment it runs in and its stage.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InfraWebVerificationState {

    private final String mEnv;
    private final String mStage;

    /**
     * Jackson builds the object through this constructor, so the fields stay final; a key missing
     * from the JSON leaves its field null.
     */
    @JsonCreator
    public InfraWebVerificationState(@JsonProperty(InfraConsts.PARAM_ENV) String env,
                                      @JsonProperty(InfraConsts.PARAM_STAGE) String stage) {
        mEnv = env;
        mStage = stage;
    }

    @JsonProperty(InfraConsts.PARAM_ENV)
    public String getEnv() {
        return mEnv;
    }

    @JsonProperty(InfraConsts.PARAM_STAGE)
    public String getStage() {
        return mStage;
    }
}
