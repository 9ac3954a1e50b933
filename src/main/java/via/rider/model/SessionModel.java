package via.rider.model;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * What the app remembers for the current process only: the phone numbers verified during this
 * session (E.164 form), so a sign-up does not ask to verify the same number twice.
 */
public class SessionModel {

    private final Set<String> verifiedPhoneNumbers = Collections.synchronizedSet(new HashSet<>());

    public void addVerifiedPhoneNumber(@Nullable String e164PhoneNumber) {
        if (e164PhoneNumber != null) {
            verifiedPhoneNumbers.add(e164PhoneNumber);
        }
    }

    public boolean isPhoneVerified(@Nullable String e164PhoneNumber) {
        return e164PhoneNumber != null && verifiedPhoneNumbers.contains(e164PhoneNumber);
    }

    public void clearVerifiedPhoneNumbers() {
        verifiedPhoneNumbers.clear();
    }
}
