package via.rider.model;

import android.location.Address;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * A place that can be stored (history, favourites) and passed between screens: its coordinates,
 * its description (the title, e.g. a street line), a short name, the full and short address, and a
 * name the rider gave it. Jackson reads and writes the fields under the keys below.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SerializableAddress implements Serializable {

    @JsonProperty("latitude")
    protected double latitude;

    @JsonProperty("longitude")
    protected double longitude;

    @JsonProperty("desc")
    protected String desc;

    @JsonProperty("short_name")
    protected String shortName;

    @JsonProperty("full_address")
    protected String fullAddress;

    @JsonProperty("short_address")
    protected String shortAddress;

    @JsonProperty("name")
    protected String name;

    /**
     * An empty place. Needed by Jackson.
     */
    public SerializableAddress() {
    }

    public SerializableAddress(double latitude, double longitude, String desc) {
        this(latitude, longitude, desc, null, null, null);
    }

    public SerializableAddress(double latitude, double longitude, String desc, String shortName, String fullAddress) {
        this(latitude, longitude, desc, shortName, fullAddress, null);
    }

    public SerializableAddress(double latitude, double longitude, String desc, String shortName, String fullAddress, String shortAddress) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.desc = desc;
        this.shortName = shortName;
        this.fullAddress = fullAddress;
        this.shortAddress = shortAddress;
    }

    /**
     * From a platform address: its coordinates (0 while it has none, as a suggestion still to be
     * resolved), the feature name (or first line) as description and the joined address lines as
     * full address.
     */
    public SerializableAddress(Address address) {
        this.latitude = address.hasLatitude() ? address.getLatitude() : 0;
        this.longitude = address.hasLongitude() ? address.getLongitude() : 0;
        String firstLine = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        this.desc = !TextUtils.isEmpty(address.getFeatureName()) ? address.getFeatureName() : firstLine;
        StringBuilder full = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (full.length() > 0) full.append(", ");
            full.append(address.getAddressLine(i));
        }
        this.fullAddress = full.length() > 0 ? full.toString() : null;
        this.shortAddress = firstLine;
    }

    /**
     * From a geocoded address (which has no coordinates; they stay 0 until set).
     */
    public SerializableAddress(AddressEntity address) {
        this.desc = address.getDefaultAddress();
        this.shortName = address.getShortName();
        this.fullAddress = address.getFullAddress();
        this.shortAddress = address.getShortAddress();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    /**
     * The short address when set, else the description.
     */
    public String getShortAddress() {
        return !TextUtils.isEmpty(shortAddress) ? shortAddress : desc;
    }

    public void setShortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The text to show for the place: the rider's name for it, else the short name, else the
     * description.
     */
    @JsonIgnore
    public String getDisplayName() {
        if (!TextUtils.isEmpty(name)) return name;
        if (!TextUtils.isEmpty(shortName)) return shortName;
        return desc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SerializableAddress that = (SerializableAddress) o;
        return Double.compare(that.latitude, latitude) == 0
                && Double.compare(that.longitude, longitude) == 0
                && Objects.equals(desc, that.desc);
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude, desc);
    }
}
