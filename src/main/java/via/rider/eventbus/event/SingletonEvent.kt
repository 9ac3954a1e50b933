/*
 * Data-less event with one shared instance, so each post sends the same object.
 */
package via.rider.eventbus.event

object SingletonEvent
