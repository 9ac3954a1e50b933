/*
 * Models a trailing icon as a sealed choice of two variants, each exposing a composable content
 * lambda that draws a drawable inside a clickable IconButton. Both variants shift the button by a
 * DpOffset, size the icon, and pad it by the theme's dp4 dimension. ClearIcon needs a click
 * handler, while GeneralLeadingIcon accepts a null one.
 */
package com.pelvevan.design_system.atom

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import com.pelvevan.design_system.ViaDesignSystemTheme

sealed interface TrailingIconState {
    /**
     * Invoke this inside composition. The getter builds a new lambda on every read, so the icon
     * settings are used when it draws.
     */
    val content: @Composable () -> Unit

    /**
     * Its click handler is required and is passed straight to the button.
     */
    data class ClearIcon(
        @DrawableRes private val clearIcon: Int,
        private val clearIconContentDescription: String?,
        private val clearIconSize: Dp,
        private val clearIconOffset: DpOffset,
        private val onClick: () -> Unit
    ) : TrailingIconState {

        override val content: @Composable () -> Unit
            get() = {
                val iconPadding = ViaDesignSystemTheme.dimensions.dp4()
                IconButton(
                    onClick = onClick,
                    modifier = Modifier.offset(x = clearIconOffset.x, y = clearIconOffset.y)
                ) {
                    // Padding comes after size, so it shrinks the image inside the fixed size
                    // instead of enlarging it. For example, a 24 dp size with 4 dp padding leaves
                    // 16 dp for the image.
                    Icon(
                        painter = painterResource(clearIcon),
                        contentDescription = clearIconContentDescription,
                        modifier = Modifier
                            .size(clearIconSize)
                            .padding(iconPadding)
                    )
                }
            }
    }

    /**
     * Same drawing as ClearIcon, but the click handler may be null.
     */
    data class GeneralLeadingIcon(
        @DrawableRes private val trailingIcon: Int,
        private val trailingIconContentDescription: String?,
        private val trailingIconOffset: DpOffset,
        private val trailingIconOnClick: (() -> Unit)?,
        private val trailingIconSize: Dp
    ) : TrailingIconState {
        /**
         * A null handler becomes a no-op, so the button still renders and takes clicks but does
         * nothing.
         */
        override val content: @Composable () -> Unit
            get() = {

                IconButton(
                    onClick = trailingIconOnClick ?: {},
                    modifier = Modifier.offset(x = trailingIconOffset.x, y = trailingIconOffset.y)
                ) {
                    // Read inside the button's content here, whereas ClearIcon reads it before
                    // creating the IconButton.
                    val iconPadding = ViaDesignSystemTheme.dimensions.dp4()
                    Icon(
                        painter = painterResource(trailingIcon),
                        contentDescription = trailingIconContentDescription,
                        modifier = Modifier
                            .size(trailingIconSize)
                            .padding(iconPadding)
                    )
                }
            }

    }


}
