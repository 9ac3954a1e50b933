package com.pelvevan.design_system

import androidx.compose.runtime.Composable

/**
 * The app's theme for Compose content hosted in views: the installed design system.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    ViaTheme(content = content)
}
