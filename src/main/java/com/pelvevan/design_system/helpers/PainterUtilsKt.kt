package com.pelvevan.design_system.helpers

import android.graphics.drawable.AdaptiveIconDrawable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * Function responsible for handling the adaptive icon id passed to the method
 * and returning the correct painter.
 *
 * @param id the id used to get the relative painter.
 * @return a [Painter] used for rending the view on composable.
 */
@Composable
fun adaptiveIconPainterResource(@DrawableRes id: Int): Painter {
    val context = LocalContext.current
    // The drawable is resolved against the current theme.
    val drawable = ResourcesCompat.getDrawable(context.resources, id, context.theme)

    // painterResource does not load adaptive icons, so those are rasterized at their intrinsic
    // size. Other drawables go through painterResource.
    return if (drawable is AdaptiveIconDrawable) {
        BitmapPainter(drawable.toBitmap().asImageBitmap())
    } else {
        painterResource(id)
    }
}
