package via.rider.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

import via.rider.frontend.entity.google.Geometry;
import via.rider.util.address.builder.GeocodedAddressParts;

/**
 * The text of a picked or geocoded address, in the forms the screens show it:
 * <ul>
 * <li>defaultAddress: the first address line (e.g. "12 Main St"),</li>
 * <li>fullAddress: the full formatted address,</li>
 * <li>shortName: a place name, when the place has one,</li>
 * <li>proposalAddress: the text the proposal and deep-link screens show.</li>
 * </ul>
 * A geocoded address also keeps its parts and how precisely it was located.
 */
public class AddressEntity implements Serializable {

    @Nullable
    private String defaultAddress;
    @Nullable
    private String fullAddress;
    @Nullable
    private String shortName;
    @Nullable
    private String proposalAddress;
    @Nullable
    private transient GeocodedAddressParts geocodedAddressParts;
    @Nullable
    private Geometry.GoogleLocationType locationType;

    /**
     * Only an address line, as a deep link or a favourite gives it.
     */
    public AddressEntity(@Nullable String defaultAddress) {
        this(defaultAddress, null, null);
    }

    /**
     * A formatted address with the place's short name.
     */
    public AddressEntity(@Nullable String defaultAddress, @Nullable String shortName) {
        this(defaultAddress, null, shortName);
    }

    public AddressEntity(@Nullable String defaultAddress, @Nullable String fullAddress, @Nullable String shortName) {
        this.defaultAddress = defaultAddress;
        this.fullAddress = fullAddress;
        this.shortName = shortName;
        this.proposalAddress = defaultAddress;
    }

    /**
     * A geocoded address: the built first line, the formatted address, its parts, location type and
     * short name.
     */
    public AddressEntity(@Nullable String defaultAddress, @Nullable String fullAddress,
                         @Nullable GeocodedAddressParts geocodedAddressParts,
                         @Nullable Geometry.GoogleLocationType locationType,
                         @Nullable String shortName) {
        this(defaultAddress, fullAddress, shortName);
        this.geocodedAddressParts = geocodedAddressParts;
        this.locationType = locationType;
    }

    /**
     * A copy of the other address under another short name (e.g. a POI title). A null name keeps
     * the other's.
     */
    public AddressEntity(@NonNull AddressEntity other, @Nullable String shortName) {
        this.defaultAddress = other.defaultAddress;
        this.fullAddress = other.fullAddress;
        this.proposalAddress = other.proposalAddress;
        this.geocodedAddressParts = other.geocodedAddressParts;
        this.locationType = other.locationType;
        this.shortName = shortName != null ? shortName : other.shortName;
    }

    @Nullable
    public String getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(@Nullable String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    @Nullable
    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(@Nullable String fullAddress) {
        this.fullAddress = fullAddress;
    }

    @Nullable
    public String getShortName() {
        return shortName;
    }

    public void setShortName(@Nullable String shortName) {
        this.shortName = shortName;
    }

    @Nullable
    public String getProposalAddress() {
        return proposalAddress;
    }

    public void setProposalAddress(@Nullable String proposalAddress) {
        this.proposalAddress = proposalAddress;
    }

    /**
     * The short name when there is one, else the first address line.
     */
    @Nullable
    public String getShortAddress() {
        return !TextUtils.isEmpty(shortName) ? shortName : defaultAddress;
    }

    @Nullable
    public GeocodedAddressParts getGeocodedAddressParts() {
        return geocodedAddressParts;
    }

    @Nullable
    public Geometry.GoogleLocationType getLocationType() {
        return locationType;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(defaultAddress) && TextUtils.isEmpty(fullAddress) && TextUtils.isEmpty(shortName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AddressEntity)) return false;
        AddressEntity that = (AddressEntity) o;
        return Objects.equals(defaultAddress, that.defaultAddress)
                && Objects.equals(fullAddress, that.fullAddress)
                && Objects.equals(shortName, that.shortName)
                && Objects.equals(proposalAddress, that.proposalAddress)
                && locationType == that.locationType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(defaultAddress, fullAddress, shortName, proposalAddress, locationType);
    }

    @NonNull
    @Override
    public String toString() {
        return "AddressEntity{default=" + defaultAddress + ", full=" + fullAddress + ", shortName=" + shortName + "}";
    }
}
