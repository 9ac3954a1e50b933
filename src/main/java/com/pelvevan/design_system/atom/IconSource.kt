/*
 * Wraps a drawable resource id or a Uri in one sealed type; getValue returns the wrapped value.
 */
package com.pelvevan.design_system.atom

import android.net.Uri
import androidx.annotation.DrawableRes

sealed class IconSource<Value>(private val value: Value) {

    fun getValue(): Value = value

    class DrawableIcon(
        @DrawableRes drawable: Int
    ) : IconSource<Int>(drawable)

    class UriIcon(
        iconUrl: Uri
    ) : IconSource<Uri>(iconUrl)
}
