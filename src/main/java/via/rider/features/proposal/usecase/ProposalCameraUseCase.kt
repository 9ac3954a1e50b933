/*
 * Frames a trip's origin and destination on the map. It builds bounds from the two points, widens
 * them by fractions of their own span, and returns a Maps SDK camera update.
 */
package via.rider.features.proposal.usecase

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class ProposalCameraUseCase {

  /**
   * Builds a camera update that keeps both points visible, padding the bounds on every side and
   * adding extra padding above the northern edge.
   */
  fun buildPaddedBoundsUpdate(
    origin: LatLng,
    destination: LatLng,
    paddingHorizontalRatio: Float = DEFAULT_PADDING_HORIZONTAL_RATIO,
    paddingVerticalRatio: Float = DEFAULT_PADDING_VERTICAL_RATIO,
  ): CameraUpdate {
    val baseBounds = LatLngBounds.Builder().include(origin).include(destination).build()

    // Spans are in degrees, so the padding grows with trip size. For example, latitudes 10.0 and
    // 11.0 give a latSpan of 1.0, and the default ratio of 0.1 makes the verticalPadding 0.1.
    val latSpan = baseBounds.northeast.latitude - baseBounds.southwest.latitude
    val lngSpan = baseBounds.northeast.longitude - baseBounds.southwest.longitude
    val verticalPadding = latSpan * paddingVerticalRatio
    val horizontalPadding = lngSpan * paddingHorizontalRatio

    val desiredSouthWest =
      LatLng(
        baseBounds.southwest.latitude - verticalPadding,
        baseBounds.southwest.longitude - horizontalPadding,
      )
    // The north edge moves out by 2.5 times the vertical padding. In the example, latitude then
    // runs from 9.9 to 11.25, leaving more room above the points than below.
    val desiredNorthEast =
      LatLng(
        baseBounds.northeast.latitude + (verticalPadding * 2.5f),
        baseBounds.northeast.longitude + horizontalPadding,
      )

    val shiftedBounds =
      LatLngBounds.Builder().include(desiredSouthWest).include(desiredNorthEast).build()

    // Pixel padding is zero because the margin is already built into the coordinates.
    return CameraUpdateFactory.newLatLngBounds(shiftedBounds, 0)
  }

  companion object {
    private const val DEFAULT_PADDING_VERTICAL_RATIO: Float = 0.1f

    private const val DEFAULT_PADDING_HORIZONTAL_RATIO: Float = 0.45f
  }
}
