/*
 * JSON body for the push-token POST. Each field carries a Jackson JsonProperty annotation on both
 * the constructor parameter and the getter. Serialization and deserialization therefore use the
 * same fixed key names, even if a Kotlin property is renamed.
 */
package via.rider.features.user_engagement.push_notifications.network

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonProperty

@StabilityInferred(parameters = 1)
data class PushTokenRequest(
    @param:JsonProperty("userType") @get:JsonProperty("userType") val userType: String,
    @param:JsonProperty("deviceOS") @get:JsonProperty("deviceOS") val deviceOS: String,
    @param:JsonProperty("appId") @get:JsonProperty("appId") val appId: String,
    @param:JsonProperty("appVersion") @get:JsonProperty("appVersion") val appVersion: String,
    @param:JsonProperty("deviceToken") @get:JsonProperty("deviceToken") val deviceToken: String,
    @param:JsonProperty("deviceTokenType") @get:JsonProperty("deviceTokenType") val deviceTokenType: String,
)
