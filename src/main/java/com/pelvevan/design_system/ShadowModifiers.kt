/*
 * Chainable modifiers that each add a drop shadow in the holder's partner brand 2 colour,
 * differing only in alpha, blur, vertical offset and corner radius; the colour is looked up on
 * DesignSystemHolder whenever a modifier is built.
 */
package com.pelvevan.design_system

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public fun Modifier.shadowModifier(): Modifier {
    // Negative offsetY casts this shadow upward, unlike the others here.
    return this.dropShadow(
        color = DesignSystemHolder.colors().getPartnerBrand2(),
        alpha = 0.08f,
        borderRadius = 20.dp,
        blurRadius = 20.dp,
        offsetY = (-8).dp,
    )
}

public fun Modifier.smallShadowModifier(): Modifier {
    // No borderRadius is passed, so dropShadow's default applies.
    return this.dropShadow(
        color = DesignSystemHolder.colors().getPartnerBrand2(),
        alpha = 0.15f,
        blurRadius = 3.dp,
        offsetY = 2.dp,
    )
}

/**
 * Subtle shadow for the trip route card.
 */
public fun Modifier.plexTripRouteCardShadowModifier(borderRadius: Dp): Modifier {
    return this.dropShadow(
        color = DesignSystemHolder.colors().getPartnerBrand2(),
        alpha = 0.10f,
        borderRadius = borderRadius,
        blurRadius = 6.dp,
        offsetY = 2.dp,
    )
}

public fun Modifier.plexCardShadowModifier(borderRadius: Dp): Modifier {
    return this.dropShadow(
        color = DesignSystemHolder.colors().getPartnerBrand2(),
        alpha = 0.15f,
        borderRadius = borderRadius,
        blurRadius = 8.dp,
        offsetY = 4.dp,
    )
}
