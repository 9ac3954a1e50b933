/*
 * Event that carries an enum value naming the screen access came from.
 */
package via.rider.eventbus.event

import via.rider.analytics.enums.AccessFromScreenEnum

class AccessFromScreenEvent(val screen: AccessFromScreenEnum)
