/*
 * Builds the concessions_list_impression analytics event by copying its four constructor values
 * into the inherited parameters map when the object is created.
 */
package via.rider.analytics.logs.concessions

import via.analytics.tracker.event.BaseAnalyticsEvent

class ConcessionListImpressionAnalyticsEvent(
    source: String?,
    status : String?,
    concessionListOn : String?,
    concessionListOff : String?
) : BaseAnalyticsEvent(null) {

    init {
        // Every key is put even when its value is null, because the map's value type is nullable.
        parameters.putAll(object: HashMap<String, String?>() {
            init{
                put("source", source)
                put("status", status)
                put("concessions_list_on", concessionListOn)
                put("concessions_list_off", concessionListOff)
            }
        })
    }

    override fun getName(): String {
        return "concessions_list_impression"
    }
}
