package via.rider.frontend.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.google.PlacesResult
import via.rider.frontend.entity.google.Status
import via.rider.infra.frontend.response.BaseResponse

/**
 * The details of a place, from Google directly or mapped from the backend's geocoding proxy.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class GooglePlacesResponse @JsonCreator constructor(
    @JsonProperty("uuid") requestUuid: String?,
    @param:JsonProperty("status") @get:JsonProperty("status") val status: Status?,
    @param:JsonProperty("result") @get:JsonProperty("result") val places: PlacesResult?,
) : BaseResponse(requestUuid)
