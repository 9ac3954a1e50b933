package via.rider.util.address.builder.builders;

import android.text.TextUtils;

import via.rider.util.address.builder.AddressBuilder;
import via.rider.util.address.builder.GeocodedAddressParts;

/**
 * Saudi Arabia and the Emirates, where houses seldom carry numbers and places are found by street
 * and district: "King Fahd Rd, Al Olaya". Missing parts are left out; with neither, the city.
 */
public class GulfAddressBuilder implements AddressBuilder {
    @Override
    public String build(GeocodedAddressParts parts) {
        boolean hasRoute = !TextUtils.isEmpty(parts.route);
        boolean hasDistrict = !TextUtils.isEmpty(parts.sublocality);
        if (hasRoute && hasDistrict) {
            return parts.route + ", " + parts.sublocality;
        } else if (hasRoute) {
            return parts.route;
        } else if (hasDistrict) {
            return parts.sublocality;
        }
        return parts.getCity();
    }
}
