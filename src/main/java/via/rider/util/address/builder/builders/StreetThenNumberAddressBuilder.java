package via.rider.util.address.builder.builders;

import android.text.TextUtils;

import via.rider.util.address.builder.AddressBuilder;
import via.rider.util.address.builder.GeocodedAddressParts;

/**
 * Street before number, as in Germany, Austria, Israel, Indonesia and Brazil: "Hauptstraße 12".
 * Without a street, the city stands in its place.
 */
public class StreetThenNumberAddressBuilder implements AddressBuilder {
    @Override
    public String build(GeocodedAddressParts parts) {
        if (TextUtils.isEmpty(parts.route)) {
            return parts.getCity();
        }
        return TextUtils.isEmpty(parts.streetNumber) ? parts.route : parts.route + " " + parts.streetNumber;
    }
}
