package via.rider.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

import via.rider.configurations.Country;

/**
 * Countries for the phone-number pickers. A country is known by its ISO 3166 alpha-3 code (e.g.
 * "USA"), carries its dialling code (e.g. "+1") and the flag drawable ic_country_&lt;alpha-3 in lower
 * case&gt; (0 when the app has none).
 */
public final class CountryUtils {

    private static final String DEFAULT_ISO2 = "US";
    private static volatile List<Country> sCountries;

    private CountryUtils() {
    }

    /**
     * Every country with a dialling code, sorted by name.
     */
    @NonNull
    public static List<Country> getCountries(@NonNull Context context) {
        List<Country> countries = sCountries;
        if (countries == null) {
            synchronized (CountryUtils.class) {
                countries = sCountries;
                if (countries == null) {
                    countries = new ArrayList<>();
                    for (String iso2 : Locale.getISOCountries()) {
                        Country country = build(context, iso2);
                        if (country != null) {
                            countries.add(country);
                        }
                    }
                    Collections.sort(countries, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
                    countries = Collections.unmodifiableList(countries);
                    sCountries = countries;
                }
            }
        }
        return countries;
    }

    @Nullable
    private static Country build(@NonNull Context context, @NonNull String iso2) {
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(iso2);
        if (code == 0) {
            return null;
        }
        Locale locale = new Locale("", iso2);
        String iso3;
        try {
            iso3 = locale.getISO3Country();
        } catch (MissingResourceException e) {
            return null;
        }
        if (TextUtils.isEmpty(iso3)) {
            return null;
        }
        int flag = context.getResources().getIdentifier("ic_country_" + iso3.toLowerCase(Locale.US), "drawable", context.getPackageName());
        return new Country(locale.getDisplayCountry(), iso3, "+" + code, flag);
    }

    /**
     * The country with the given alpha-3 code (any case); the default country when unknown.
     */
    @NonNull
    public static Country getCountryByIso3(@NonNull Context context, @Nullable String iso3) {
        if (!TextUtils.isEmpty(iso3)) {
            for (Country country : getCountries(context)) {
                if (country.getIso().equalsIgnoreCase(iso3)) {
                    return country;
                }
            }
        }
        return getDefaultCountry(context);
    }

    /**
     * The country with the given ISO code, alpha-2 ("US") or alpha-3 ("USA"); the default country
     * when unknown.
     */
    @NonNull
    public static Country getCountryByIso(@NonNull Context context, @Nullable String iso) {
        if (iso != null && iso.length() == 2) {
            try {
                return getCountryByIso3(context, new Locale("", iso.toUpperCase(Locale.US)).getISO3Country());
            } catch (MissingResourceException e) {
                return getDefaultCountry(context);
            }
        }
        return getCountryByIso3(context, iso);
    }

    /**
     * The country with the given dialling code ("+1" or "1"). Where several share it, the device's
     * own country wins, then the first by name. The default country when none matches.
     */
    @NonNull
    public static Country getCountryByPhoneCode(@NonNull Context context, @Nullable String phoneCode) {
        Country byDevice = getDefaultCountry(context);
        if (TextUtils.isEmpty(phoneCode)) {
            return byDevice;
        }
        String code = phoneCode.startsWith("+") ? phoneCode : "+" + phoneCode;
        if (code.equals(byDevice.getPhoneCode())) {
            return byDevice;
        }
        for (Country country : getCountries(context)) {
            if (code.equals(country.getPhoneCode())) {
                return country;
            }
        }
        return byDevice;
    }

    /**
     * The device's country: the SIM's, else the network's, else the locale's, else the US.
     */
    @NonNull
    public static Country getDefaultCountry(@NonNull Context context) {
        String iso2 = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            iso2 = telephony.getSimCountryIso();
            if (TextUtils.isEmpty(iso2)) {
                iso2 = telephony.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(iso2)) {
            iso2 = Locale.getDefault().getCountry();
        }
        Country country = TextUtils.isEmpty(iso2) ? null : build(context, iso2.toUpperCase(Locale.US));
        if (country == null) {
            country = build(context, DEFAULT_ISO2);
        }
        return country;
    }

    /**
     * Keeps the digits of the number and a leading "+": "+1 (555) 010-1234" becomes "+15550101234".
     */
    @NonNull
    public static String normalizePhoneNumber(@Nullable String phoneNumber) {
        if (phoneNumber == null) {
            return "";
        }
        String trimmed = phoneNumber.trim();
        StringBuilder normalized = new StringBuilder();
        if (trimmed.startsWith("+")) {
            normalized.append('+');
        }
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (Character.isDigit(c)) {
                normalized.append(c);
            }
        }
        return normalized.toString();
    }
}
