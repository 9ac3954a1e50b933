/*
 * Defines a full-width call-to-action button in two looks, taking its colours, border and text
 * style from ViaDesignSystemTheme. A PlexCtaButtonStyle carries only a filled flag, and because
 * its constructor is internal, the two instances in PlexCtaButtonStyles are the only ones code
 * outside the module can get.
 */
package com.pelvevan.design_system.atom

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.ViaDesignSystemTheme

/** How a [PlexCtaButton] is drawn: filled with the brand colour, or outlined on the background. */
class PlexCtaButtonStyle internal constructor(internal val filled: Boolean)

object PlexCtaButtonStyles {
    /**
     * Filled: brand background, button label colour, no border.
     */
    val primary: PlexCtaButtonStyle = PlexCtaButtonStyle(filled = true)
    /**
     * Outlined: plain background, brand-coloured text and a 1dp brand border.
     */
    val secondary: PlexCtaButtonStyle = PlexCtaButtonStyle(filled = false)
}

/**
 * A full-width call-to-action button showing [text]. A disabled button keeps its shape and shows
 * the disabled colours.
 */
@Composable
fun PlexCtaButton(
    text: String,
    modifier: Modifier = Modifier,
    style: PlexCtaButtonStyle = PlexCtaButtonStyles.primary,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val colors = ViaDesignSystemTheme.colors
    val background = if (style.filled) colors.getViaBrandBase() else colors.getBackgroundPrimary()
    val content = if (style.filled) colors.getLabelButton() else colors.getViaBrandBase()
    // elevation = null drops Material's shadow. A 24dp corner radius on the 48dp minimum height is
    // half that height, so the ends are fully round until the text makes the button taller.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().heightIn(min = ViaDesignSystemTheme.dimensions.dp48()),
        enabled = enabled,
        shape = RoundedCornerShape(ViaDesignSystemTheme.dimensions.dp24()),
        border = if (style.filled) null else BorderStroke(1.dp, colors.getViaBrandBase()),
        elevation = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = background,
            contentColor = content,
            disabledBackgroundColor = colors.getBackgroundQuaternary(),
            disabledContentColor = colors.getLabelDisabled(),
        ),
    ) {
        Text(text = text, style = ViaDesignSystemTheme.labels.bodyLargeSemiBold())
    }
}
