/*
 * Jackson-mapped public settings for one payment provider.
 */
package via.rider.frontend.response.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each field uses the same snake_case key for reading through the constructor and, through the
 * getter annotation, for writing JSON.
 */
class PaymentProviderPublicConfig @JsonCreator constructor(
    @JsonProperty("client_sdk_publish_key") @get:JsonProperty("client_sdk_publish_key")
    val clientSdkPublishKey: String?,
    @JsonProperty("account_id") @get:JsonProperty("account_id")
    val accountId: String?
)
