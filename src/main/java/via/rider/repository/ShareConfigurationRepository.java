/*
 * Caches the sharing-configuration response in encrypted shared preferences with the wall-clock
 * time it was saved, and treats the cache as usable for 24 hours. save writes both keys, and
 * isDataValid reads both back.
 */
package via.rider.repository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import via.rider.frontend.response.GetShareConfigurationsResponse;

public class ShareConfigurationRepository extends BaseEncryptedRepository {
    private static final String PREF_NAME_SHARING = "via.rider.repository.SHARING_CONFIG_REPO";
    private static final String KEY_SHARING_RESPONSE = "via.rider.repository.SHARING_CONFIG_RESPONSE_JSON";
    private static final String KEY_SHARING_RESPONSE_TIMESTAMP = "via.rider.repository.SHARING_CONFIG_RESPONSE_TIMESTAMP";

    public ShareConfigurationRepository(Context context) {
        super(context, PREF_NAME_SHARING);
    }

    /**
     * Makes the base class open this preference file with encryption rather than as plain
     * preferences.
     */
    @Override
    protected SharedPreferences initSharedPreferences(@NonNull @NotNull Context context, @NonNull @NotNull String tag) {
        return initEncryptedPreferences(context, tag);
    }


    @Nullable
    public GetShareConfigurationsResponse getSharingResponse() {
        return getObject(KEY_SHARING_RESPONSE, GetShareConfigurationsResponse.class);
    }

    public void save(GetShareConfigurationsResponse response) {
        saveObject(KEY_SHARING_RESPONSE, response);
        setLong(KEY_SHARING_RESPONSE_TIMESTAMP, System.currentTimeMillis());
    }

    public long getLastTimestamp() {
        // Returns 0 when nothing was ever saved, which makes the computed age huge so isDataValid
        // returns false.
        return getLong(KEY_SHARING_RESPONSE_TIMESTAMP, 0);
    }

    public boolean isDataValid() {
        // The limit is inclusive: saved at time T and checked at T plus exactly 24 hours gives an
        // age equal to the limit, so the cache counts as stale.
        boolean olderThan24Hours =
                System.currentTimeMillis() - getLastTimestamp() >= TimeUnit.HOURS.toMillis(24);

        boolean isSharingResponseNull = getSharingResponse() == null;

        return !olderThan24Hours && !isSharingResponseNull;
    }

    public static class SharingConfigurationNotFoundException extends Exception {
        public SharingConfigurationNotFoundException(String message) {
            super(message);
        }
    }
}
