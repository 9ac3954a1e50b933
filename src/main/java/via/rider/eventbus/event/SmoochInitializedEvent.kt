/*
 * Holds no state, so every instance is interchangeable for subscribers.
 */
package via.rider.eventbus.event

class SmoochInitializedEvent
