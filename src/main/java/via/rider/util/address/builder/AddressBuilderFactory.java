/*
 * Picks an address formatter based on the country code of a geocoded address and, when the
 * address-decoration toggle is on, wraps it in a decorator. GeocodedAddressParts.matchesCountry
 * compares the address's country code with the ISO codes in the Country enum.
 */
package via.rider.util.address.builder;

import org.jetbrains.annotations.NotNull;

import via.rider.managers.FeatureToggles;
import via.rider.util.address.builder.builders.AddressBuilderDecorator;
import via.rider.util.address.builder.builders.DefaultAddressBuilder;
import via.rider.util.address.builder.builders.GulfAddressBuilder;
import via.rider.util.address.builder.builders.JapaneseAddressBuilder;
import via.rider.util.address.builder.builders.StreetThenNumberAddressBuilder;

public class AddressBuilderFactory {

    /**
     * Checks run in a fixed order and the first match wins; for example, countryCode "DE" gives
     * StreetThenNumberAddressBuilder. An empty or unlisted code falls through to
     * DefaultAddressBuilder.
     */
    @NotNull
    private static AddressBuilder selectBuilder(GeocodedAddressParts addressParts) {
        if (addressParts.matchesCountry(Country.Japan)) {
            return new JapaneseAddressBuilder();
        } else if (addressParts.matchesCountry(Country.Germany, Country.Israel, Country.Indonesia, Country.Brazil, Country.Austria)) {
            return new StreetThenNumberAddressBuilder();
        } else if (addressParts.matchesCountry(Country.Saudi, Country.Dubai)) {
            return new GulfAddressBuilder();
        } else {
            return new DefaultAddressBuilder();
        }
    }

    public static AddressBuilder getBuilder(GeocodedAddressParts addressParts) {
        AddressBuilder innerBuilder = selectBuilder(addressParts);

        if (FeatureToggles.addressDecoration.isOn()) {
            return new AddressBuilderDecorator(innerBuilder);
        }

        return innerBuilder;
    }

    /**
     * Each constant holds the two-letter code that is compared, case-sensitively, with the
     * geocoder's country short name.
     */
    public enum Country {
        Austria("AT"),
        Brazil("BR"),
        Germany("DE"),
        Israel("IL"),
        Indonesia("ID"),
        Japan("JP"),
        Saudi("SA"),
        Dubai("AE");

        private final String iso;

        Country(String iso) {
            this.iso = iso;
        }

        public String getIso() {
            return iso;
        }
    }
}
