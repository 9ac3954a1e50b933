/*
 * Lists the three ways a pickup time can be shown.
 */
package via.rider.features.trip_details.model

enum class PickupTimeFormat {
    NOW,
    RELATIVE,
    ABSOLUTE
}
