/*
 * Open event that carries a PoiEntity and reports PoiEntity::class.java as its payload class,
 * which subclasses inherit.
 */
package via.rider.statemachine.events.idle

import via.rider.repository.entities.PoiEntity
import via.statemachine.Event

open class PoiSelectedEvent : Event<PoiEntity>() {
	override fun getPayloadClassType(): Class<*> {
		return PoiEntity::class.java
	}
}
