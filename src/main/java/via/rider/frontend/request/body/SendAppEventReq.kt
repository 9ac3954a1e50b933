/*
 * Body for reporting an app event. It holds the WhosAskingReq fields plus a required event type
 * string and an EventInfo, which Jackson writes and reads as "event_type" and "event_info".
 */
package via.rider.frontend.request.body

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.EventInfo

/**
 * Unlike the inherited fields, eventType and eventInfo are non-null, so a Kotlin caller must
 * supply both.
 */
class SendAppEventReq @JsonCreator constructor(@JsonProperty("whos_asking") whoAmI: WhoAmI?,
                                               @JsonProperty("city_id") cityId: Long?,
                                               @JsonProperty("client_details") clientDetails: ClientDetails?,
                                               @get:JsonProperty("event_type") @param:JsonProperty("event_type") val eventType: String,
                                               @get:JsonProperty("event_info") @param:JsonProperty("event_info") val eventInfo: EventInfo) :
        WhosAskingReq(whoAmI, cityId, clientDetails)
