/*
 * Persists the rider configuration response as JSON under "get_rider_config", taking all read,
 * write, flow and timestamp behavior from BaseCache.
 */
package via.rider.features.splash.usecase.cache

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import via.rider.frontend.response.GetRiderConfigurationResponse

class RiderConfigCache(
    sharedPreferences: SharedPreferences,
    gson: Gson,
) : BaseCache<GetRiderConfigurationResponse>(
    key = "get_rider_config",
    sharedPrefs = sharedPreferences,
    gson = gson,
    typeToken = object : TypeToken<GetRiderConfigurationResponse>() {},
)
