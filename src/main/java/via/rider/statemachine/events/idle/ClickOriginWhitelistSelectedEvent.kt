/*
 * Origin-side whitelist selection event that inherits the Unit payload class unchanged.
 */
package via.rider.statemachine.events.idle

class ClickOriginWhitelistSelectedEvent : WhiteListSelectedEvent()
