/*
 * Draws icons from either a remote URI or a drawable resource. The URI form loads through Glide
 * with optional error and loading drawables. The resource form draws a Material Icon. The
 * IconSource form picks one of these by the source's subtype, and the object's resourceIcon
 * forwards to the resource form.
 */
package com.pelvevan.design_system.atom

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

@Composable
fun PlexIcon(
    url: Uri,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    @DrawableRes errorRes: Int? = null,
    @DrawableRes placeholderRes: Int? = null,
    colorFilter: ColorFilter? = null,
    contentScale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center
) {
    // The first five arguments are positional and map to model, description, modifier, alignment
    // and content scale, in that order.
    GlideImage(
        url,
        contentDescription,
        modifier,
        alignment,
        contentScale,
        colorFilter = colorFilter,
        failure = placeholder(errorRes?.let { painterResource(it) }),
        loading = placeholder(placeholderRes?.let { painterResource(it) })
    )
}

@Composable
fun PlexIcon(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
    contentDescription: String? = null,
) {
    // With the default Color.Unspecified tint, Icon draws the painter in its own colours.
    Icon(
        painter =painterResource(id = resId),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun PlexIcon(
    image: IconSource<*>,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
    contentDescription: String? = null,
) {
    // The URI branch has no tint parameter, so a tint is turned into a colour filter instead. For
    // example, Color.Red becomes ColorFilter.tint(Color.Red), while Unspecified gives a null
    // filter and the loaded image keeps its own colours.
    when(image) {
        is IconSource.DrawableIcon -> PlexIcon(
            resId = image.getValue(),
            tint = tint,
            contentDescription = contentDescription,
            modifier = modifier
        )

        is IconSource.UriIcon -> PlexIcon(
            url = image.getValue(),
            modifier = modifier,
            contentDescription = contentDescription,
            colorFilter = if (tint != Color.Unspecified) ColorFilter.tint(tint) else null
        )
    }
}

/**
 * Named entry points for [PlexIcon], for callers that pick the icon source by name.
 */
object PlexIcon {
    /** A drawable icon; the tint (given as color or tintColor) defaults to the drawable's own colours. */
    @Composable
    fun resourceIcon(
        @DrawableRes resId: Int,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        tintColor: Color = color,
        contentDescription: String? = null,
    ) {
        // Only tintColor reaches the icon, and it defaults to color. So color = Red alone tints
        // red, while color = Red with tintColor = Blue tints blue.
        PlexIcon(resId = resId, modifier = modifier, tint = tintColor, contentDescription = contentDescription)
    }
}
