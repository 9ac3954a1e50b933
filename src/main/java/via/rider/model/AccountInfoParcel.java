/*
 * Carries the sign-up values to the payment step as a Parcelable, with every field set once by the
 * public constructor and never changed. writeToParcel writes eight strings and then the billing
 * type, and the Parcel constructor reads them back in that same order and passes them through the
 * public constructor. The write order, the read order and the constructor's parameter order must
 * therefore change together. CREATOR is the entry point the Android framework uses to rebuild an
 * instance from a Parcel.
 */
package via.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import via.rider.frontend.entity.payment.BillingType;

/**
 * The sign-up form's values together with the payment texts and keys the backend returned for the
 * new account, handed to the payment step.
 */
public class AccountInfoParcel implements Serializable, Parcelable {

    private final String firstName;
    private final String lastName;
    private final String email;
    private final String cellPhone;
    private final String password;
    private final String aboveCreditCardText;
    private final String belowCreditCardText;
    private final String braintreePublicKey;
    private final BillingType billingType;

    public AccountInfoParcel(String firstName, String lastName, String email, String cellPhone, String password,
                             String aboveCreditCardText, String belowCreditCardText, String braintreePublicKey,
                             BillingType billingType) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.cellPhone = cellPhone;
        this.password = password;
        this.aboveCreditCardText = aboveCreditCardText;
        this.belowCreditCardText = belowCreditCardText;
        this.braintreePublicKey = braintreePublicKey;
        this.billingType = billingType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public String getPassword() {
        return password;
    }

    public String getAboveCreditCardText() {
        return aboveCreditCardText;
    }

    public String getBelowCreditCardText() {
        return belowCreditCardText;
    }

    public String getBraintreePublicKey() {
        return braintreePublicKey;
    }

    public BillingType getBillingType() {
        return billingType;
    }
    /**
     * Java evaluates these arguments left to right, so each readString takes the next value in
     * writeToParcel's order; swapping two parameters here or there silently puts, for example, the
     * last name into the email field.
     */
    protected AccountInfoParcel(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), (BillingType) in.readSerializable());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(cellPhone);
        dest.writeString(password);
        dest.writeString(aboveCreditCardText);
        dest.writeString(belowCreditCardText);
        dest.writeString(braintreePublicKey);
        // The billing type goes last, so the trailing readSerializable in the Parcel constructor
        // is the call that reads it back.
        dest.writeSerializable(billingType);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Android calls createFromParcel when unpacking an extra of this type, and newArray when it
     * needs a typed array of them.
     */
    public static final Creator<AccountInfoParcel> CREATOR = new Creator<AccountInfoParcel>() {
        @Override
        public AccountInfoParcel createFromParcel(Parcel in) {
            return new AccountInfoParcel(in);
        }

        @Override
        public AccountInfoParcel[] newArray(int size) {
            return new AccountInfoParcel[size];
        }
    };
}
