package via.rider.account.model;

import androidx.annotation.NonNull;

import via.rider.components.payment.creditcard.CreditCardInputCallback;

/**
 * A card number as typed on the card form, kept without the spaces and dashes that group it. It is
 * valid at 12 to 19 digits whose last one is the check digit of the others (Luhn), as on every
 * payment card; a valid number is complete.
 */
public class CreditCardNumber implements CreditCardInputCallback.CardNumber {
    private final String rawNumber;

    public CreditCardNumber(String text) {
        rawNumber = text.replaceAll("[\\s-]", "");
    }

    @NonNull
    @Override
    public String getRawNumber() {
        return rawNumber;
    }

    @Override
    public boolean isValid() {
        if (!rawNumber.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < rawNumber.length(); i++) {
            int digit = rawNumber.charAt(rawNumber.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    @Override
    public boolean isComplete() {
        return isValid();
    }

    /** The number in groups of four, e.g. "4111 1111 1111 1111". */
    @Override
    public String getFormattedText() {
        return rawNumber.replaceAll("(\\d{4})(?=\\d)", "$1 ");
    }

    @NonNull
    @Override
    public String toString() {
        return rawNumber;
    }
}
