/*
 * Event with a ServicePolygon payload, narrowing its payload class return type to
 * Class<ServicePolygon>.
 */
package via.rider.statemachine.events.idle

import via.rider.features.service_area.model.ServicePolygon
import via.statemachine.Event

class ClickManualSelectionDestinationListDialogCloseButtonEvent : Event<ServicePolygon>() {
    override fun getPayloadClassType(): Class<ServicePolygon> {
        return ServicePolygon::class.java
    }
}
