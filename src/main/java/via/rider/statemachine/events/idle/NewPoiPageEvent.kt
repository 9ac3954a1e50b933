/*
 * The payload is a nullable POISearchModel list; erasure leaves List::class.java as the reported
 * class.
 */
package via.rider.statemachine.events.idle

import via.rider.features.poi.model.POISearchModel
import via.statemachine.Event

class NewPoiPageEvent : Event<List<POISearchModel>?>() {
	override fun getPayloadClassType(): Class<*> = List::class.java
}
