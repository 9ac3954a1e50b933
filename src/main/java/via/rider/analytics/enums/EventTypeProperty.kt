/*
 * Two interaction kinds whose constant names are lowercase, so each reads as click or impression.
 */
package via.rider.analytics.enums

enum class EventTypeProperty {
    click,
    impression
}
