/*
 * Subclass with no overrides that reuses the SerializableSuggestion payload and the
 * SetDestinationState support.
 */
package via.rider.statemachine.events.idle

class DropoffSuggestionManualSelectionClickEvent : DropoffSuggestionClickEvent()
