package com.pelvevan.design_system

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * Draws a blurred shadow of [color] at [alpha] behind the element, shaped as a rounded rectangle of
 * [borderRadius] and moved by [offsetX] and [offsetY].
 */
fun Modifier.dropShadow(
    color: Color,
    alpha: Float,
    borderRadius: Dp = 0.dp,
    blurRadius: Dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
): Modifier = this.dropShadow(
    RoundedCornerShape(borderRadius),
    Shadow(radius = blurRadius, color = color, offset = DpOffset(offsetX, offsetY), alpha = alpha),
)
