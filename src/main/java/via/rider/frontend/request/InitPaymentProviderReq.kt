/*
 * Request body for initializing a payment provider. It carries the provider name and an optional
 * client email, and passes the caller identity, city id and client details up to WhosAskingReq.
 */
package via.rider.frontend.request

import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.body.WhosAskingReq

class InitPaymentProviderReq(
        @get:JsonProperty("payment_provider") @param:JsonProperty("payment_provider") val paymentProvider: String,
        @get:JsonProperty("client_data") @param:JsonProperty("client_data") val clientData: ClientEmail?,
        @JsonProperty("whos_asking") whoAmI: WhoAmI?,
        @JsonProperty("city_id") cityId: Long,
        @JsonProperty("client_details") clientDetails: ClientDetails
)
    : WhosAskingReq(whoAmI, cityId, clientDetails)
