/*
 * Persists the feature toggles response as JSON under "get_feature_toggles", taking all read,
 * write, flow and timestamp behavior from BaseCache.
 */
package via.rider.features.splash.usecase.cache

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import via.rider.frontend.response.FeatureTogglesResponse

class FeatureTogglesCache(
    sharedPreferences: SharedPreferences,
    gson: Gson,
) : BaseCache<FeatureTogglesResponse>(
    key = "get_feature_toggles",
    sharedPrefs = sharedPreferences,
    gson = gson,
    typeToken = object : TypeToken<FeatureTogglesResponse>() {},
)
