package via.rider.features.city;

import androidx.annotation.Nullable;

import kotlinx.coroutines.flow.StateFlow;
import via.rider.frontend.entity.location.CityInfo;

/**
 * The current city. Declared in Java so Kotlin callers can read it both as properties
 * (cityManager.cityInfo, cityManager.cityId) and through the getters.
 */
public interface CityManager {
    /**
     * Long.MIN_VALUE stands for no city, since cityInfo is null.
     */
    default long getCityId() {
        CityInfo cityInfo = getCityInfo();
        Long cityId = cityInfo != null ? cityInfo.getCityId() : null;
        return cityId != null ? cityId : Long.MIN_VALUE;
    }

    @Nullable
    CityInfo getCityInfo();

    void setCityInfo(@Nullable CityInfo cityInfo);

    StateFlow<CityInfo> getCityInfoFlow();

    boolean isValid();
}
