package via.rider.features.city

import kotlinx.coroutines.flow.StateFlow
import via.rider.frontend.entity.location.CityInfo

interface CityManager {
    /**
     * Long.MIN_VALUE stands for no city, since cityInfo is null.
     */
    val cityId: Long
        get() = cityInfo?.cityId ?: Long.MIN_VALUE
    val cityInfo: CityInfo?
    fun setCityInfo(cityInfo: CityInfo?)
    val cityInfoFlow: StateFlow<CityInfo?>
    val isValid : Boolean
}
