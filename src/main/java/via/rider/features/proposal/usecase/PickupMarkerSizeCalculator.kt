/*
 * Builds a pickup marker view from the model and measures it off-screen, with its width capped at
 * contentWidthPx. The measured width is split evenly between left and right, the full height goes
 * on top, and nothing goes below.
 */
package via.rider.features.proposal.usecase

import android.content.Context
import android.view.View
import via.rider.features.map.ProposalPickupMarkerModel
import via.rider.features.map.ui.markers.ProposalPickupMarkerView

class PickupMarkerSizeCalculator(private val context: Context) {

    fun measurePickupMarker(marker: ProposalPickupMarkerModel, contentWidthPx: Int): MarkerSize {
        val markerView = ProposalPickupMarkerView(
            context = context,
            proposalType = marker.proposalType,
            proposalIcon = marker.icon,
            proposalPaletteType = marker.proposalColor,
            address = marker.address,
            pickupTime = marker.pickupTime,
            isInvalid = marker.isExpired,
        )

        // AT_MOST lets the view be narrower than contentWidthPx but never wider, and UNSPECIFIED
        // lets its height follow its content.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(contentWidthPx, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        markerView.measure(widthSpec, heightSpec)

        val pickupWidth = markerView.measuredWidth
        // Integer division drops an odd pixel, so a view 101 px wide gives 50 on each side.
        val halfWidth = pickupWidth / 2

        return MarkerSize(halfWidth, halfWidth, markerView.measuredHeight, 0)
    }
}
