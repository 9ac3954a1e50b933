/*
 * Jackson-mapped client version, with major and minor parts held as strings under "major_version"
 * and "minor_version".
 */
package via.rider.frontend.entity.clientinfo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ClientVersion {
    /**
     * Both parts are kept as text and never parsed, so comparing them compares strings: "10" sorts
     * before "9".
     */
    private final String majorVersion;
    private final String minorVersion;

    @JsonCreator
    public ClientVersion(@JsonProperty("major_version") String majorVersion, @JsonProperty("minor_version") String minorVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
    }

    @JsonProperty("major_version")
    public String getMajorVersion() {
        return majorVersion;
    }

    @JsonProperty("minor_version")
    public String getMinorVersion() {
        return minorVersion;
    }
}
