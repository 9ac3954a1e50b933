package via.rider.features.home_search_screen.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelvevan.design_system.ViaDesignSystemTheme
import com.pelvevan.design_system.atom.ViaAppBar
import com.pelvevan.design_system.atom.ViaIcons
import com.pelvevan.design_system.molecule.ViaIconButtons
import warwick.uni.R

/**
 * Top app bar for Search Screen.
 *
 * Displays the screen title and a close button in the actions area.
 *
 * @param title Search screen title
 * @param contentPadding Optional padding override
 * @param onClose Close button click callback, does nothing by default
 */
@Composable
fun SearchScreenAppBar(
    title: String,
    contentPadding: PaddingValues? = null,
    onClose: () -> Unit = {}
) {
    // App bar content padding - uses Dimensions interface
    val actualContentPadding =
        contentPadding
            ?: PaddingValues(
                start = ViaDesignSystemTheme.dimensions.horizontalPadding(),
                end = ViaDesignSystemTheme.dimensions.horizontalPadding()
            )

    // A null contentPadding falls back to the theme's horizontal padding on start and end only, so
    // top and bottom padding stay zero. The back icon and the close action are both shown.
    ViaAppBar.TopAppBar(
        title = title,
        navigationIcon = ViaIcons.instance.getBackIcon(),
        actions = { CloseButtonContent(onClose) },
        contentPadding = actualContentPadding,
        textStyle = ViaDesignSystemTheme.labels.titleStyle,
        showDivider = true
    )
}

/**
 * Close button displayed in the app bar actions area.
 *
 * @param onClick Callback when button is clicked
 */
@Composable
private fun CloseButtonContent(onClick: () -> Unit) {
    // The description is read from a string resource during composition, so screen readers
    // announce a localized label for the icon-only button.
    ViaIconButtons.closeButton(
        contentDescription = stringResource(R.string.button_close),
        onClick = onClick
    )
}
