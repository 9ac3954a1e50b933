package via.rider.util.address.builder.builders;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import via.rider.util.address.builder.AddressBuilder;
import via.rider.util.address.builder.GeocodedAddressParts;

/**
 * Japanese addresses run from the larger area to the smaller, without spaces, and end with the
 * block numbers joined by hyphens: district, chome, then block-lot-building, e.g. "道玄坂2丁目1-2-3"
 * for sublocality "道玄坂", level 2 "2丁目", level 3 "1", level 4 "2" and premise "3". With none
 * of these parts, the city.
 */
public class JapaneseAddressBuilder implements AddressBuilder {
    @Override
    public String build(GeocodedAddressParts parts) {
        List<String> numbers = new ArrayList<>();
        for (String number : new String[]{parts.sublocalityLevel3, parts.sublocalityLevel4, parts.premise}) {
            if (!TextUtils.isEmpty(number)) {
                numbers.add(number);
            }
        }
        String address = nullToEmpty(parts.sublocality) + nullToEmpty(parts.sublocalityLevel2)
                + TextUtils.join("-", numbers);
        return address.isEmpty() ? parts.getCity() : address;
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
