/*
 * Exposes one composable lambda that draws a spacer padded by the design system's spacerPadding
 * dimension.
 */
package via.rider.features.proposal_terms_and_conditions.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelvevan.design_system.ViaDesignSystemTheme

/**
 * Holds the drawer screen's spacer as a shared composable lambda.
 */
internal object ComposableSingletonsDrawerScreen {
    /**
     * Created once with the object, so every caller reuses the same lambda instance instead of
     * allocating a new one.
     */
    val spacerLambda = @Composable {
        drawerSpacer()
    }

    @Composable
    private fun drawerSpacer() {
        Spacer(modifier = Modifier.padding(ViaDesignSystemTheme.dimensions.spacerPadding()))
    }
}
