/*
 * Three content states, loading, success or error, private to this file.
 */
package via.rider.features.trip_details.ui

private enum class ContentStateType {
    Loading,
    Success,
    Error,
}
