/*
 * Composable for a short disclaimer: the text at 12sp, centred, with 16dp horizontal and 8dp
 * vertical padding.
 */
package via.rider.features.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A small centred disclaimer line.
 */
@Composable
fun DisclaimerLabel(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first and the padding after it, so any caller size or background
    // includes the padding.
    Text(
        text = text,
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
    )
}
