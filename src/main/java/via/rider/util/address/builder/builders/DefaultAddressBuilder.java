package via.rider.util.address.builder.builders;

import android.text.TextUtils;

import via.rider.util.address.builder.AddressBuilder;
import via.rider.util.address.builder.GeocodedAddressParts;

/**
 * Number before street: "12 Main St". Without a street, the city stands in its place.
 */
public class DefaultAddressBuilder implements AddressBuilder {
    @Override
    public String build(GeocodedAddressParts parts) {
        if (TextUtils.isEmpty(parts.route)) {
            return parts.getCity();
        }
        return TextUtils.isEmpty(parts.streetNumber) ? parts.route : parts.streetNumber + " " + parts.route;
    }
}
