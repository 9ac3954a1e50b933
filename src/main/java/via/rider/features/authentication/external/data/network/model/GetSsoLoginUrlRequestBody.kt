/*
 * Jackson request body for the SSO login URL call, where each of the three non-null properties
 * maps to a snake_case JSON key.
 */
package via.rider.features.authentication.external.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.clientinfo.ClientDetails

data class GetSsoLoginUrlRequestBody @JsonCreator constructor(
    @JsonProperty("city_id")
    val cityId: Long,
    @JsonProperty("client_details")
    val clientDetails: ClientDetails,
    @JsonProperty("integration_name")
    val integrationName: String,
)
