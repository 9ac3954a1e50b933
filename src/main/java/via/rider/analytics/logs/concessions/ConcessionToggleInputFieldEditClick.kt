/*
 * Builds the concessions_toggle_input_field_edit_click analytics event. It passes the base class a
 * consent set holding only ConsentType.OPERATIONAL and copies the constructor arguments into the
 * inherited parameters map.
 */
package via.rider.analytics.logs.concessions

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class ConcessionToggleInputFieldEditClick(
    toggleName: String?,
    toggleLocation: String?,
    listRequiredFields: String?,
    listOptionalFields: String?,
) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {

    init {
        parameters.putAll(object: HashMap<String, String?>() {
            init{

                put("toggle_name", toggleName)
                put("toggle_location", toggleLocation)
                // A null or empty list string leaves its key out, while toggle_name and
                // toggle_location are always put, even as null.
                if (listRequiredFields?.isNotEmpty() == true)
                    put("list_fields_required", listRequiredFields)
                if (listOptionalFields?.isNotEmpty() == true)
                    put("list_fields_optional", listOptionalFields)
            }
        })
    }

    override fun getName(): String {
        return "concessions_toggle_input_field_edit_click"
    }
}
