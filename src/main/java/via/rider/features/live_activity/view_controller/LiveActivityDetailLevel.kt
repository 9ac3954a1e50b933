/*
 * A closed set of four detail levels, each a singleton object, so a `when` over them can be
 * exhaustive.
 */
package via.rider.features.live_activity.view_controller

sealed class LiveActivityDetailLevel {
    data object Full : LiveActivityDetailLevel()
    data object Partial : LiveActivityDetailLevel()
    data object QR : LiveActivityDetailLevel()
    data object NONE : LiveActivityDetailLevel()
}
