package via.rider.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import via.rider.features.debug.settings.repository.PreferenceKey;
import via.rider.infra.logging.ViaLogger;
import warwick.uni.R;

/**
 * The app's settings: which backend it talks to (the server choice and the base URLs handed to
 * both network stacks) and the flow options. The server settings are preferences, written by the
 * debug settings (and by runs and tests that point the app at a local backend); loadSettings reads
 * them again.
 */
public class SettingsManager {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(SettingsManager.class);

    private static SettingsManager sInstance;

    private final Context mContext;
    private final SharedPreferences mPreferences;

    private String mServer;
    private String mServerBaseUrl;
    private String mApiBaseUrl;

    private SettingsManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The default preferences file, where the debug settings screen keeps its values.
        mPreferences = mContext.getSharedPreferences(mContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        loadSettings();
    }

    public static synchronized SettingsManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SettingsManager(context);
        }
        return sInstance;
    }

    /**
     * Reads the server settings from the preferences. The server type "custom" takes the URL of
     * pref_custom_server_base_url; otherwise pref_server_base_url, else the default server.
     */
    public synchronized void loadSettings() {
        mServer = mPreferences.getString(PreferenceKey.pref_server_url_type.name(), null);
        String baseUrl = null;
        if (mContext.getString(R.string.server_url_type_custom).equals(mServer)) {
            baseUrl = mPreferences.getString(PreferenceKey.pref_custom_server_base_url.name(), null);
        }
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = mPreferences.getString(PreferenceKey.pref_server_base_url.name(), null);
        }
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = mContext.getString(R.string.default_server_base_url);
        }
        mServerBaseUrl = withTrailingSlash(baseUrl);
        String apiBaseUrl = mPreferences.getString(PreferenceKey.pref_server_apis_base_url.name(), null);
        mApiBaseUrl = TextUtils.isEmpty(apiBaseUrl) ? mServerBaseUrl : withTrailingSlash(apiBaseUrl);
        LOGGER.debug("loadSettings: server=" + mServer + ", baseUrl=" + mServerBaseUrl + ", apiBaseUrl=" + mApiBaseUrl);
    }

    private static String withTrailingSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The chosen server type (pref_server_url_type); null for the default server.
     */
    public synchronized String getServer() {
        return mServer;
    }

    /**
     * The base URL of the backend, as Retrofit takes it (ending with a slash).
     */
    public synchronized String getBaseUrl() {
        return mServerBaseUrl;
    }

    public synchronized String getServerBaseUrl() {
        return mServerBaseUrl;
    }

    /**
     * The base URL of the backend's APIs; the server base URL unless pref_server_apis_base_url
     * names another.
     */
    public synchronized String getApiBaseUrl() {
        return mApiBaseUrl;
    }

    public boolean isDestinationFirstFlow() {
        return mContext.getResources().getBoolean(R.bool.destination_first_flow);
    }
}
