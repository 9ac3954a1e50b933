/*
 * Sets the size and padding of a chip's payment icon; any field left unset falls back to 24 dp for
 * the size and 6 dp for the padding.
 */
package via.rider.features.payment_methods.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ProposalPaymentChipIconModel(
    val iconSizeDp: Dp = DEFAULT_ICON_SIZE,
    val iconContentPadding: Dp = DEFAULT_ICON_CONTENT_PADDING,
) {
    companion object {
        val DEFAULT_ICON_SIZE = 24.dp
        /**
         * The defaults never pick LARGE_ICON_SIZE or NO_PADDING; callers have to pass them in.
         */
        val LARGE_ICON_SIZE = 36.dp
        val DEFAULT_ICON_CONTENT_PADDING = 6.dp
        val NO_PADDING = 0.dp
    }
}
