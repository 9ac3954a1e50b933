/*
 * Stores the last login email, a pending login message and an IDM-login flag in the preferences
 * file named by LOGIN_PREFS, opened as encrypted preferences through the base class. While the IDM
 * flag is set, getLastLoginEmail returns an empty string whatever email is stored. A missing email
 * or message also reads as empty.
 */
package via.rider.repository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public class LoginEmailRepository extends BaseEncryptedRepository {

    private static final String LOGIN_PREFS = "via.rider.repository.LOGIN_PREFS";
    private static final String LOGIN_EMAIL = "via.rider.repository.LOGIN_EMAIL";
    private static final String LOGIN_MESSAGE = "via.rider.repository.LOGIN_MESSAGE";
    private static final String IS_IDM_LOGIN = "via.rider.repository.IS_IDM_LOGIN";

    public LoginEmailRepository(Context context) {
        super(context, LOGIN_PREFS);
    }

    public String getLastLoginEmail() {
        if (isIdmLogin())
            return "";

        return getString(LOGIN_EMAIL, "");
    }
    public String getMessage() {
        return getString(LOGIN_MESSAGE, "");
    }

    @Override
    protected SharedPreferences initSharedPreferences(@NonNull @NotNull Context context, @NonNull @NotNull String prefsName) {
        // Chooses the encrypted store for this preferences file instead of plain preferences.
        return initEncryptedPreferences(context, prefsName);
    }

    public boolean isIdmLogin() {
        return getBoolean(IS_IDM_LOGIN, false);
    }

    public void removeMessage() {
        // Deletes only the message; the stored email and the IDM flag are untouched.
        remove(LOGIN_MESSAGE);
    }
    public void save(String email) {
        // Stores the email even while the IDM flag is set; getLastLoginEmail hides it until the
        // flag is cleared.
        setString(LOGIN_EMAIL, email);
    }

    public void saveMessage(String message) {
        setString(LOGIN_MESSAGE, message);
    }

    public void setIsIdmLogin(boolean isIdmLogin) {
        setBoolean(IS_IDM_LOGIN, isIdmLogin);
    }
}
