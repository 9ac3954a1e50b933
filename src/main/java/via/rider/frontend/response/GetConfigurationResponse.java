/*
 * Maps a reply with a list of phone numbers and a string-to-string configuration map. Jackson
 * passes both to the creator constructor, which stores them by reference.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;
import java.util.Map;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * General configuration for the given phone numbers: which of them may be used.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetConfigurationResponse extends BaseResponse implements java.io.Serializable {

    @JsonProperty("phone_numbers")
    private List<String> phoneNumbers;
    /**
     * Keys and values are both plain strings, so the reader must parse any typed setting. A
     * missing key leaves the map null, not empty.
     */
    @JsonProperty("configuration")
    private Map<String,String> configuration;

    /**
     * No checks are made on the arguments. The uuid goes to BaseResponse and the collections are
     * kept as passed.
     */
    @JsonCreator
    public GetConfigurationResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("phone_numbers") List<String> phoneNumbers,
            @JsonProperty("configuration") Map<String,String> configuration) {
        super(uuid);
        this.phoneNumbers = phoneNumbers;
        this.configuration = configuration;
    }

    @JsonProperty("phone_numbers")
    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    @JsonProperty("configuration")
    public Map<String,String> getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Map<String,String> configuration) {
        this.configuration = configuration;
    }

}
