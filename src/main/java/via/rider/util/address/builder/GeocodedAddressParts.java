/*
 * Breaks a geocoded address into named string fields by walking every component and every type tag
 * on it, then answers city and country questions for the address builders. Every field starts as
 * an empty string and is set only when a matching type tag appears.
 */
package via.rider.util.address.builder;

import android.text.TextUtils;

import via.rider.frontend.entity.google.AddressComponent;
import via.rider.frontend.entity.google.GeocodedAddress;
import via.rider.util.address.builder.AddressBuilderFactory.Country;

/**
 * Holds the parts of a GeocodedAddress, picked by their component type
 */
public class GeocodedAddressParts {
    /**
     * Empty defaults let formatters concatenate fields without null checks when a component is
     * missing.
     */
    public String streetNumber        = "";
    public String route               = "";
    public String locality            = "";
    public String administrativeArea  = "";
    public String subpremise          = "";
    public String premise             = "";
    public String countryCode         = "";
    public String sublocalityLevel4   = "";
    public String sublocality         = "";
    public String sublocalityLevel3   = "";
    public String sublocalityLevel2   = "";

    /**
     * A component with several types can fill several fields, and a later component with the same
     * type overwrites an earlier one. Tags with no branch, such as postal_code, are ignored. Only
     * the country field takes the short name, which holds the ISO code compared by matchesCountry;
     * all others take the long name.
     */
    public GeocodedAddressParts(GeocodedAddress address) {
        for (AddressComponent component : address.getAddressComponents()) {
            for (String type : component.getTypes()) {
                if ("street_number".contentEquals(type)) {
                    streetNumber = component.getLongName();
                } else if ("route".contentEquals(type)) {
                    route = component.getLongName();
                } else if ("locality".contentEquals(type)) {
                    locality = component.getLongName();
                } else if ("administrative_area_level_1".contentEquals(type)) {
                    administrativeArea = component.getLongName();
                } else if ("subpremise".contentEquals(type)) {
                    subpremise = component.getLongName();
                } else if ("country".contentEquals(type)) {
                    countryCode = component.getShortName();
                } else if ("sublocality_level_4".contentEquals(type)) {
                    sublocalityLevel4 = component.getLongName();
                } else if ("sublocality_level_3".contentEquals(type)) {
                    sublocalityLevel3 = component.getLongName();
                } else if ("sublocality_level_2".contentEquals(type)) {
                    sublocalityLevel2 = component.getLongName();
                } else if ("sublocality".contentEquals(type)) {
                    sublocality = component.getLongName();
                } else if ("premise".contentEquals(type)) {
                    premise = component.getLongName();
                }
            }
        }
    }

    /**
     * Falls back to the first-level administrative area when locality is null or empty; for
     * example, a locality of "" and an area of "Tokyo" return "Tokyo".
     */
    public String getCity() {
        if (TextUtils.isEmpty(locality)) {
            return administrativeArea;
        }

        return locality;
    }

    /**
     * Returns true on the first exact, case-sensitive match with an ISO code, and false when no
     * countries are passed or countryCode is still empty.
     */
    boolean matchesCountry(Country... countries) {
        for (Country country : countries) {
            if (country.getIso().contentEquals(countryCode)) {
                return true;
            }
        }

        return false;
    }
}
