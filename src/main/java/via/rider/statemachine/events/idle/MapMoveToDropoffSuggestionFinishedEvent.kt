/*
 * Adds no members, so all its behaviour comes from MapMoveFinishedEvent.
 */
package via.rider.statemachine.events.idle

import via.rider.statemachine.events.map.MapMoveFinishedEvent

class MapMoveToDropoffSuggestionFinishedEvent : MapMoveFinishedEvent()
