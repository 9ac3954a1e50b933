package via.rider.statemachine.events.map

import com.google.android.gms.maps.model.CameraPosition
import via.statemachine.Event

/**
 * A step of a map camera move: started, finished or canceled. The payload is the camera position
 * at that step.
 */
abstract class BaseMapMoveEvent : Event<CameraPosition>() {

    override fun getPayloadClassType(): Class<*> = CameraPosition::class.java

    override fun toString(): String {
        return "${javaClass.simpleName}() target: ${payload?.target} zoom: ${payload?.zoom}"
    }
}
