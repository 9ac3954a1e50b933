/*
 * Holds a card field's text with surrounding whitespace removed and judges it by length alone. One
 * to eight characters is valid, and exactly eight is complete.
 */
package via.rider.account.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import via.rider.components.payment.creditcard.CreditCardField;

public class TrimmedCardInput implements CreditCardField {
    private String value;

    public TrimmedCardInput(String cardInput) {
        // Trimming happens once, here, so every getter returns the trimmed value.
        value = cardInput.trim();
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(value) && value.length() >= 1 && value.length() <= 8;
    }

    @Override
    public String getFormattedText() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean isComplete() {
        return !TextUtils.isEmpty(value) && value.length() == 8;
    }
}
