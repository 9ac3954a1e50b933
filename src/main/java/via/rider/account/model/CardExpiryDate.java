/*
 * Wraps the text a rider types for a card expiry date. The constructor splits a complete "MMyy" or
 * "MM/yy" entry into month and year. getFormattedText reformats the text according to its length:
 * it inserts or removes the slash, pads a single digit to a month, and cuts input that cannot be a
 * valid or future date. isComplete and isValid both accept only text whose formatted form reaches
 * the full five characters.
 */
package via.rider.account.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import via.rider.components.payment.creditcard.CreditCardInputCallback;
import via.rider.util.TimeFormatter;

public class CardExpiryDate implements CreditCardInputCallback.ExpiryDate {
    /**
     * Needs a month from 01 to 12, an optional slash and two year digits, and must match the whole
     * text: "0525" and "05/25" match, "5/25" does not.
     */
    private static final Pattern expiryPattern = Pattern.compile("(0[1-9]|1[0-2])/?(\\d{2})");
    /**
     * Only used when the text is exactly two characters, where it stops the trailing slash being
     * added after a valid month.
     */
    private boolean noSlash = false;
    private final String text;

    private final String month;
    private final String year;

    public CardExpiryDate(String text) {
        this.text = text;
        Matcher matcher = expiryPattern.matcher(text);
        // Text that does not match, including partial input, gives month and year of "00".
        if (matcher.matches()) {
            this.month = matcher.group(1);
            this.year = matcher.group(2);
        } else {
            this.month = "00";
            this.year = "00";
        }
    }

    /**
     * The flag is set after the main constructor, so it has no effect on the parsed month and
     * year.
     */
    public CardExpiryDate(String text, boolean noSlash) {
        this(text);
        this.noSlash = noSlash;
    }

    @Override
    public boolean isComplete() {
        // Formatted text reaches five characters only for a five-character, non-past "MM/yy"
        // entry, for a four-digit entry such as "0525" that gets a slash, or for longer text cut
        // to five characters.
        return !TextUtils.isEmpty(text) && getFormattedText().length() > 4;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(text) && getFormattedText().length() > 4;
    }

    /**
     * Formats the card expiry-time string
     *
     * @return a formatted date string
     */
    @Override
    public String getFormattedText() {
        String formattedText = text;
        try {
            switch (formattedText.length()) {
                case 0:
                    break;
                case 1:
                    // A non-digit here throws NumberFormatException, which the catch turns into an
                    // empty string.
                    int val = Integer.parseInt(formattedText);
                    // "2" to "9" can only start months 02 to 09, so "3" becomes "03/". "0" and "1"
                    // stay as they are because another digit may follow.
                    if (val >= 2) {
                        formattedText = "0" + formattedText + "/";
                    }
                    break;
                case 2:
                    int mm = Integer.parseInt(formattedText);
                    // "05" becomes "05/". "13" is not a month, so it drops back to "1".
                    if (mm <= 12 && mm >= 1) {
                        formattedText += noSlash ? "" : "/";
                    } else {
                        formattedText = formattedText.substring(0, 1);
                    }
                    break;
                case 3:
                    // A trailing slash, as in "05/", is removed. This lets a backspace after the
                    // automatic slash also take out the slash. "051" becomes "05/1".
                    if (formattedText.substring(2, 3).equalsIgnoreCase("/")) {
                        formattedText = formattedText.substring(0, 2);
                    } else {
                        formattedText = formattedText.substring(0, 2) + "/" + formattedText.charAt(2);
                    }
                    break;
                case 4:
                    if (!formattedText.contains("/")) {
                        formattedText = formattedText.substring(0, 2) + "/" + formattedText.substring(2);
                    } else {
                        // Compares the first typed year digit with the tens digit of the current
                        // year. When that tens digit is 2, "12/1" is cut back to "12/" because
                        // every year in that decade is already past.
                        int year = Integer.parseInt(formattedText.substring(3, 4));
                        int currentYearDigit = Integer.parseInt(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(2, 3));
                        if (year < currentYearDigit) {
                            formattedText = formattedText.substring(0, 3);
                        }
                    }
                    break;
                case 5:
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/yy");
                    sdf.setLenient(false);
                    // Strict parsing with the default two-digit-year window (80 years back to 20
                    // ahead), so a past "yy" stays past. A month before the current one loses its
                    // last digit.
                    Date date = sdf.parse(formattedText);
                    Date now = new Date();
                    // isSameMonth keeps the current month valid even though its parsed first day
                    // lies before now. An invalid entry such as "13/25" throws ParseException and
                    // ends up empty.
                    if (date.before(now) && !TimeFormatter.isSameMonth(date, now)) {
                        formattedText = formattedText.substring(0, 4);
                    }
                    break;
                default:
                    // Longer text, such as a paste, is only cut to five characters and is not
                    // checked further.
                    if (formattedText.length() > 5) {
                        formattedText = formattedText.substring(0, 5);
                    }
            }
        } catch (ParseException | NumberFormatException exception) {
            // Any parse failure clears the whole field, so isComplete and isValid then return
            // false.
            formattedText = "";
            exception.printStackTrace();
        }

        return formattedText;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }
}
