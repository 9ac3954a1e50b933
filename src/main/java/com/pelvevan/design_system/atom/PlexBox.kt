/*
 * Wraps Compose's Box with the same defaults, so design-system code places overlapping children
 * through one entry point.
 */
package com.pelvevan.design_system.atom

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A box that places its content by [contentAlignment]. */
@Composable
fun PlexBox(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit,
) {
    // All arguments pass straight through; nothing is themed here.
    Box(modifier = modifier, contentAlignment = contentAlignment, content = content)
}
