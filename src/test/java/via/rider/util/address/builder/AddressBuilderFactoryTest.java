/*
 * Tests how AddressBuilderFactory picks a first-line builder from a geocoded address's country and
 * what each builder writes: US puts the number before the street, Germany after, Saudi Arabia
 * joins street and district, Japan runs from district to hyphenated block numbers, and the
 * addressDecoration toggle prefixes the unit. firstLine builds the components; resetToggle
 * switches the toggle off after each test so it cannot leak into the next.
 */
package via.rider.util.address.builder;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import via.rider.frontend.entity.google.AddressComponent;
import via.rider.frontend.entity.google.GeocodedAddress;
import via.rider.managers.FeatureToggles;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddressBuilderFactoryTest {

    /** Pairs of type and long name; the country goes in as the short name. */
    private static String firstLine(String country, String... typesAndNames) {
        List<AddressComponent> components = new ArrayList<>();
        // Country first, with an empty long name.
        components.add(new AddressComponent("", country, Collections.singletonList("country")));
        // Steps by two over type and name pairs; an odd count would throw
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < typesAndNames.length; i += 2) {
            components.add(new AddressComponent(typesAndNames[i + 1], typesAndNames[i + 1],
                    Collections.singletonList(typesAndNames[i])));
        }
        GeocodedAddressParts parts = new GeocodedAddressParts(
                new GeocodedAddress(components, "", null, false, "", null, null));
        // The same parts choose the builder and feed it.
        return AddressBuilderFactory.getBuilder(parts).build(parts);
    }

    @After
    public void resetToggle() {
        FeatureToggles.addressDecoration.setEnabled(false);
    }

    @Test
    public void otherCountriesPutTheNumberBeforeTheStreet() {
        assertEquals("12 Main St", firstLine("US", "street_number", "12", "route", "Main St"));
    }

    @Test
    public void withoutAStreetTheRegionStandsInForAMissingCity() {
        // With only a number and a region, the line is the region alone: without a route the
        // number is dropped as well.
        assertEquals("Illinois", firstLine("US", "street_number", "12", "administrative_area_level_1", "Illinois"));
    }

    @Test
    public void germanyPutsTheStreetBeforeTheNumber() {
        assertEquals("Hauptstraße 12", firstLine("DE", "street_number", "12", "route", "Hauptstraße"));
    }

    @Test
    public void gulfAddressesJoinStreetAndDistrict() {
        assertEquals("King Fahd Rd, Al Olaya",
                firstLine("SA", "street_number", "7", "route", "King Fahd Rd", "sublocality", "Al Olaya"));
    }

    @Test
    public void japaneseAddressesRunFromDistrictToHyphenatedBlockNumbers() {
        // District and sublocality_level_2 are joined directly, then levels 3 and 4 and the
        // premise are joined by hyphens: 1-2-3.
        assertEquals("道玄坂2丁目1-2-3", firstLine("JP", "sublocality", "道玄坂", "sublocality_level_2", "2丁目",
                "sublocality_level_3", "1", "sublocality_level_4", "2", "premise", "3"));
    }

    @Test
    public void decorationPutsTheUnitInFrontOfTheCountrysLine() {
        FeatureToggles.addressDecoration.setEnabled(true);
        // Unit 4B comes before the German street-then-number line, separated by a comma.
        assertEquals("4B, Hauptstraße 12",
                firstLine("DE", "subpremise", "4B", "street_number", "12", "route", "Hauptstraße"));
    }
}
