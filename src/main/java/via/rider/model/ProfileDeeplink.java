/*
 * Parses sign-up details from a deep link's query and carries them between screens as a
 * Parcelable. The Uri constructor hands the link to CommonDeeplink, whose constructor calls parse
 * before this class's own constructor body runs. The Parcel constructor and writeToParcel use the
 * same seven-string order. hasUserDetails lets a caller tell a link that fills in the form from
 * one that only carries a promo code or similar.
 */
package via.rider.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A sign-up deep link that fills in the rider's details: first_name, last_name, phone_number,
 * country_code, email, password and promo_code query parameters. Absent parameters stay null.
 */
public class ProfileDeeplink extends CommonDeeplink {

    /**
     * These fields have no initialisers on purpose: parse assigns them from the superclass
     * constructor, and an initialiser such as "= null" would run afterwards and wipe the parsed
     * values.
     */
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String countryCode;
    private String email;
    private String password;
    private String promoCode;

    public ProfileDeeplink(@NonNull final Uri uri) {
        super(uri);
    }

    /**
     * An empty link with every field null, so hasUserDetails is false.
     */
    public ProfileDeeplink() {
        //NOP
    }

    /**
     * Must read in exactly the order writeToParcel writes, or the values shift into the wrong
     * fields.
     */
    protected ProfileDeeplink(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        phoneNumber = in.readString();
        countryCode = in.readString();
        email = in.readString();
        password = in.readString();
        promoCode = in.readString();
    }

    @Override
    protected void parse(@NonNull final Uri uri) {
        // getQueryParameter returns the decoded value, null when the key is absent, and an empty
        // string for a key with no value such as "first_name=".
        firstName = uri.getQueryParameter("first_name");
        lastName = uri.getQueryParameter("last_name");
        phoneNumber = uri.getQueryParameter("phone_number");
        countryCode = uri.getQueryParameter("country_code");
        email = uri.getQueryParameter("email");
        password = uri.getQueryParameter("password");
        promoCode = uri.getQueryParameter("promo_code");
    }

    /**
     * True when the link carries any of the rider's details (names, phone or email).
     */
    public boolean hasUserDetails() {
        return !TextUtils.isEmpty(firstName) || !TextUtils.isEmpty(lastName)
                || !TextUtils.isEmpty(phoneNumber) || !TextUtils.isEmpty(email);
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public String getCountryCode() {
        return countryCode;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getPassword() {
        return password;
    }

    @Nullable
    public String getPromoCode() {
        return promoCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phoneNumber);
        dest.writeString(countryCode);
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(promoCode);
    }

    /**
     * Android uses this to rebuild the link when it is read back from an intent extra.
     */
    public static final Parcelable.Creator<ProfileDeeplink> CREATOR = new Parcelable.Creator<ProfileDeeplink>() {
        @Override
        public ProfileDeeplink createFromParcel(Parcel in) {
            return new ProfileDeeplink(in);
        }

        @Override
        public ProfileDeeplink[] newArray(int size) {
            return new ProfileDeeplink[size];
        }
    };
}
