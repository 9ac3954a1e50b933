/*
 * Builds the error snackbar shown when accepting terms and conditions fails. make creates a
 * ComposeSnackBar whose content is a row holding a warning icon, the error title and a try-again
 * label. It then moves accessibility focus to the snackbar and announces the title. Tapping the
 * icon box dismisses the snackbar. Tapping try-again only runs the caller's callback, and does
 * nothing when that callback is null.
 */
package via.rider.features.proposal_terms_and_conditions.ui

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelvevan.design_system.ViaDesignSystemTheme
import com.pelvevan.design_system.atom.PlexIcon
import kotlin.jvm.JvmStatic
import via.rider.features.cancellation.ui.ComposeSnackBar
import via.rider.infra.logging.ViaLogger
import warwick.uni.R

object ProposalTermsAndConditionsErrorSnackBar {
    private val logger = ViaLogger.getLogger(ProposalTermsAndConditionsErrorSnackBar::class.java)

    @JvmStatic
    fun make(view: View, onTryAgainClick: (() -> Unit)?): ComposeSnackBar {
        // Declared as a nullable var before assignment so the content lambda can capture it. The
        // lambda reads it only when the icon is tapped, by which time it holds the snackbar this
        // call built.
        var snackBar: ComposeSnackBar? = null

        snackBar = ComposeSnackBar.make(
            view = view,
            content = {
                TermsAcceptanceFailedSnackBarContent(
                    onRowClick = {
                        dismissSnackBar(snackBar)
                    },
                    onTryAgainClick = onTryAgainClick,
                )
            }
        )

        logger.debug("Showing RideCancelledSnackBar")

        // The focus event comes first so screen readers land on the snackbar and then hear the
        // same title the Text shows.
        snackBar.view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        snackBar.view.announceForAccessibility(view.context.getText(R.string.externalRideProviderTsAndCsErrorTitle))

        return snackBar
    }

    /**
     * Safe call, so a tap while the reference is still null does nothing.
     */
    private fun dismissSnackBar(snackBar: ComposeSnackBar?) {
        snackBar?.dismiss()
    }

    private fun invokeRowClick(onRowClick: (() -> Unit)?) {
        onRowClick?.invoke()
    }

    private fun invokeTryAgainClick(onTryAgainClick: (() -> Unit)?) {
        onTryAgainClick?.invoke()
    }

    /**
     * Only the icon box and the try-again label react to taps. The title between them does not.
     */
    @Composable
    private fun TermsAcceptanceFailedSnackBarContent(onRowClick: (() -> Unit)?, onTryAgainClick: (() -> Unit)?) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(ViaDesignSystemTheme.dimensions.iconContainerSize())
                    .clickable { invokeRowClick(onRowClick) },
                contentAlignment = Alignment.Center
            ) {
                PlexIcon.resourceIcon(
                    resId = R.drawable.warning_filled,
                    tintColor = ViaDesignSystemTheme.colors.iconTint()
                )
            }

            // weight(1f) lets the title take the row's remaining width, which pushes try-again to
            // the end.
            Text(
                text = stringResource(id = R.string.externalRideProviderTsAndCsErrorTitle),
                color = ViaDesignSystemTheme.colors.snackBarTextColor(),
                style = ViaDesignSystemTheme.labels.snackBarLabel(),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = ViaDesignSystemTheme.dimensions.textPadding())
            )
            // Clickable comes after padding, so only the area inside the padding reacts to taps.
            Text(
                text = stringResource(id = R.string.try_again),
                color = ViaDesignSystemTheme.colors.snackBarTextColor(),
                style = ViaDesignSystemTheme.labels.snackBarLabel(),
                modifier = Modifier
                    .padding(
                        horizontal = ViaDesignSystemTheme.dimensions.textPadding(),
                        vertical = ViaDesignSystemTheme.dimensions.textPadding()
                    )
                    .clickable { invokeTryAgainClick(onTryAgainClick) }
            )
        }
    }
}
