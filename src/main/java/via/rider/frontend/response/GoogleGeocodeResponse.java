/*
 * Turns a geocoding reply into an AddressEntity for the app. Jackson stores the status and the
 * "results" list. getAddressEntity then asks GeocodedAddressFinder for the result that fits a
 * given point and builds a first address line for it with the builder that AddressBuilderFactory
 * picks. When nothing matches it falls back to the first result, and when there are no results it
 * uses empty strings.
 */
package via.rider.frontend.response;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import via.rider.frontend.entity.google.GeocodedAddress;
import via.rider.frontend.entity.google.Geometry;
import via.rider.frontend.entity.google.Status;
import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.infra.frontend.response.BaseResponse;
import via.rider.infra.utils.ListUtils;
import via.rider.model.AddressEntity;
import via.rider.util.address.builder.AddressBuilderFactory;
import via.rider.util.address.builder.GeocodedAddressParts;
import via.rider.util.address.finder.GeocodedAddressFinder;

public class GoogleGeocodeResponse extends BaseResponse {

    private final Status mStatus;
    private final List<GeocodedAddress> mGeocodedAddresses;

    @JsonCreator
    public GoogleGeocodeResponse(@JsonProperty("uuid") String uuid,
                                 @JsonProperty("status") Status status,
                                 @JsonProperty("results") List<GeocodedAddress> geocodedAddresses) {
        super(uuid);
        mStatus = status;
        mGeocodedAddresses = geocodedAddresses;
    }

    /**
     * Prefers the administrative area and falls back to the locality when the area is null or
     * empty; for example ("", "X") gives "X" and ("A", "X") gives "A".
     */
    @JsonIgnore
    private String getAdministrativeAreaName(String administrativeAreaName, String localityName) {
        return TextUtils.isEmpty(administrativeAreaName) ? localityName : administrativeAreaName;
    }

    @Nullable
    private GeocodedAddress getFirstValidAddress(final LatLng latLng) {
        // A reply without "results" yields null here rather than passing a null list to the
        // finder.
        if (mGeocodedAddresses != null) {
            return GeocodedAddressFinder.findGeocodedAddress(mGeocodedAddresses, latLng);
        }
        return null;
    }

    public AddressEntity getAddressEntity(final ViaLatLng latLng) {
        if (!ListUtils.isEmpty(getGeocodedAddressList())) {
            // The app's point type is converted to the Google LatLng that the finder takes.
            final GeocodedAddress firstValidAddress = getFirstValidAddress(latLng.getGoogleStyleLatLng());
            if (firstValidAddress != null) {
                final Geometry.GoogleLocationType locationType = firstValidAddress.getGeometry().getLocationType();
                final GeocodedAddressParts geocodedAddressParts = new GeocodedAddressParts(firstValidAddress);
                final String addressLine1 = AddressBuilderFactory.getBuilder(geocodedAddressParts).build(geocodedAddressParts);
                return new AddressEntity(addressLine1, firstValidAddress.getFormattedAddress(), geocodedAddressParts, locationType, firstValidAddress.getShortName());
            }
            // No result fit the point, so the first result supplies only its formatted address and
            // short name, without parts or location type.
            final GeocodedAddress address = getGeocodedAddressList().get(0);
            return new AddressEntity(address.getFormattedAddress(), address.getShortName());
        }
        // Empty or missing results produce an entity with two empty strings rather than null.
        return new AddressEntity("", "");
    }

    @JsonProperty("results")
    public List<GeocodedAddress> getGeocodedAddressList() {
        return mGeocodedAddresses;
    }

    @JsonProperty("status")
    @Nullable
    public Status getStatus() {
        return mStatus;
    }

}
