/*
 * Builds the whole view in init: a rounded horizontal row that holds the icon and, when there is
 * text, a vertical column with the address above the pickup time. Padding and corner radius scale
 * with screen density. The background colour is the palette colour when one is given, otherwise it
 * depends on the proposal type.
 */
package via.rider.features.map.ui.markers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import via.rider.features.map.ProposalPickupMarkerModel

/**
 * The pickup marker of a proposal on the map: the proposal icon, then the address and the pickup
 * time beside it. An invalid (expired) proposal is drawn faded.
 */
class ProposalPickupMarkerView(
    context: Context,
    proposalType: ProposalPickupMarkerModel.ProposalPickupType,
    proposalIcon: Int,
    proposalPaletteType: Int?,
    address: String?,
    pickupTime: ProposalPickupMarkerModel.PickupTime?,
    isInvalid: Boolean,
) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 8 dp in pixels, for example 20 at density 2.5; the vertical padding is half of this and
        // the corner radius equals it.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        background = GradientDrawable().apply {
            cornerRadius = padding.toFloat()
            // A non-null palette colour wins; otherwise PT proposals get dark grey and every other
            // type gets black.
            setColor(proposalPaletteType ?: if (proposalType == ProposalPickupMarkerModel.ProposalPickupType.PT) Color.DKGRAY else Color.BLACK)
        }

        addView(ImageView(context).apply { setImageResource(proposalIcon) })

        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding(padding / 2, 0, 0, 0)
        }
        // A null or empty address adds no line.
        if (!address.isNullOrEmpty()) {
            texts.addView(TextView(context).apply {
                text = address
                setTextColor(Color.WHITE)
                maxLines = 1
            })
        }
        if (pickupTime != null) {
            texts.addView(TextView(context).apply {
                text = pickupTime.text
                // A live ETA shows in green and any other pickup time in white.
                setTextColor(if (pickupTime.isLiveEta) Color.GREEN else Color.WHITE)
                maxLines = 1
            })
        }
        // The column is added only if it holds a line, so an icon-only marker has no empty column
        // or left padding.
        if (texts.childCount > 0) addView(texts)

        // Alpha applies to the whole view, icon and background included.
        alpha = if (isInvalid) 0.5f else 1f
    }
}
