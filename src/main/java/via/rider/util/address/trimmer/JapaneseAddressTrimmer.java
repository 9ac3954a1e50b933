package via.rider.util.address.trimmer;

import java.util.regex.Pattern;

/**
 * Japanese addresses start with the country and the postal code: "日本、〒150-0043 東京都渋谷区道玄坂２丁目"
 * gives "東京都渋谷区道玄坂２丁目".
 */
public class JapaneseAddressTrimmer implements AddressTrimmer {

    private static final Pattern COUNTRY_PREFIX = Pattern.compile("^\\s*日本[、,]?\\s*");
    private static final Pattern POSTAL_CODE_PREFIX = Pattern.compile("^〒?\\s*\\d{3}[-−]\\d{4}\\s*");

    @Override
    public String trim(String address) {
        if (address == null) {
            return null;
        }
        String withoutCountry = COUNTRY_PREFIX.matcher(address).replaceFirst("");
        return POSTAL_CODE_PREFIX.matcher(withoutCountry).replaceFirst("").trim();
    }
}
