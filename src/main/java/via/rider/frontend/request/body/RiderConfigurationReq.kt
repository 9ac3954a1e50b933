/*
 * Rider configuration request body in which the list sent under "sub_services" comes from a
 * constructor argument rather than from the inherited getSubServices.
 */
package via.rider.frontend.request.body

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails

class RiderConfigurationReq @JsonCreator constructor(@JsonProperty("whos_asking") whoAmI: WhoAmI?,
                                                     @JsonProperty("city_id") cityId: Long?,
                                                     @JsonProperty("client_details") clientDetails: ClientDetails?,
                                                     private val subServiceForConfiguration: List<String>) :
        WhosAskingReq(whoAmI, cityId, clientDetails) {
    /**
     * This override makes serialization always return subServiceForConfiguration. Because that
     * list is non-null, the result is never null, even though the return type allows it.
     */
    @JsonProperty("sub_services")
    override fun getSubServices(): List<String>? {
        return subServiceForConfiguration
    }
}
