/*
 * Lets an implementer hand out its CorePayload on request through one getter.
 */
package via.rider.interfaces;

import via.rider.statemachine.payload.CorePayload;

public interface CorePayloadProvider {
    CorePayload getCorePayload();
}
