package com.pelvevan.design_system.atom

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.ViaDesignSystemTheme
import com.pelvevan.design_system.extension.thenIf

/**
 * To provide common design style for the Plex Cards
 *
 * @param modifier the modifier to be applied to the Card container
 * @param conditionalModifier the modifier to be applied conditionally to the Card container, it will only be applied if != null
 * @param backgroundColor the background color used for the content of the Card
 * @param borderWidth the Width used for border of the Card
 * @param borderColor the color used for border of the Card
 * @param cornerRadius the radius of Card
 * @param applySemantics to specify if the descendants' semantics should be merged, only used when [onClick] is null
 * @param onClick called when the Card is clicked, the Card is only clickable if != null
 * @param content the composable content of the Card
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlexCard(
    modifier: Modifier = Modifier,
    conditionalModifier: Modifier? = null,
    backgroundColor: Color = ViaDesignSystemTheme.colors.getBackgroundPrimary(),
    borderWidth: Dp = 1.dp,
    borderColor: Color = ViaDesignSystemTheme.colors.getSeparatorPrimary(),
    cornerRadius: Dp = SpacingDefaults.padding,
    applySemantics: Boolean = true,
    onClick: (() -> Unit)? = null,
    content: @Composable (() -> Unit) = PlexDrawerDefaults.defaultContent(),
) {

    // applySemantics is ignored on this branch; only the non-clickable card below reads it.
    if (onClick != null) {
        // Elevation is zero, so the border alone outlines the card. The remember is keyed on
        // conditionalModifier, so the lambda is rebuilt only when that modifier changes.
        Card(
            onClick = onClick,
            modifier = modifier
                .fillMaxWidth()
                .thenIf(conditionalModifier != null, remember<Modifier.() -> Modifier>(conditionalModifier) {
                    { conditionalModifier!! }
                }),
            shape = RoundedCornerShape(cornerRadius),
            backgroundColor = backgroundColor,
            border = BorderStroke(borderWidth, borderColor),
            elevation = 0.dp,
            content = content,
        )
    } else {
        // This is the non-clickable card. The !! below relies on conditional invoking the lambda
        // only when conditionalModifier != null is true; a null modifier must never reach it.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .thenIf(conditionalModifier != null, remember<Modifier.() -> Modifier>(conditionalModifier) {
                    { conditionalModifier!! }
                })
                .thenIf(applySemantics, remember<Modifier.() -> Modifier> {
                    {
                        // The empty block adds no properties of its own. It only merges the
                        // children's semantics so accessibility services treat the card's content
                        // as one node. The remember has no key because the lambda captures
                        // nothing.
                        semantics(mergeDescendants = true) {}
                    }
                }),
            shape = RoundedCornerShape(cornerRadius),
            backgroundColor = backgroundColor,
            border = BorderStroke(borderWidth, borderColor),
            elevation = 0.dp,
            content = content,
        )
    }
}
