/*
 * Builds the concessions_toggle_change analytics event. The constructor arguments become entries
 * in the inherited parameters map at construction time, and getName supplies the fixed event name.
 */
package via.rider.analytics.logs.concessions

import via.analytics.tracker.event.BaseAnalyticsEvent

class ConcessionToggleChangeAnalyticsEvent(
    toggleName: String?,
    toogleStateResult: String?,
    toggleLocation: String?,
    listRequiredFields: String?,
    listOptionalFields: String?,
) : BaseAnalyticsEvent(null) {

    init {
        parameters.putAll(object: HashMap<String, String?>() {
            init{
                put("toggle_name", toggleName)
                put("toggle_state_result", toogleStateResult)
                put("toggle_location", toggleLocation)
                // The list keys are added only for non-empty text, so a null or empty list leaves
                // the key out entirely; for example, listRequiredFields = "" adds nothing.
                if (listRequiredFields?.isNotEmpty() == true)
                    put("list_fields_required", listRequiredFields)
                if (listOptionalFields?.isNotEmpty() == true)
                    put("list_fields_optional", listOptionalFields)
            }
        })
    }

    override fun getName(): String {
        return "concessions_toggle_change"
    }
}
