/*
 * Renders a label into a bitmap sized to fit it over a rounded coloured box and wraps it as a
 * marker icon; both paints are built once and reused.
 */
package via.rider.controllers.googlemap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Draws the ETA bubble icon: the label in white on a rounded box of the ETA's colour.
 */
class EtaMarkerIconFactory(context: Context) {

    private val density = context.resources.displayMetrics.density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.WHITE
        textSize = TEXT_SIZE_DP * density
        typeface = Typeface.DEFAULT_BOLD
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun createBitmap(label: String, color: Int): Bitmap {
        val padding = PADDING_DP * density
        val textWidth = textPaint.measureText(label)
        val metrics = textPaint.fontMetrics
        val textHeight = metrics.descent - metrics.ascent
        // Text plus padding per side, truncated to whole pixels, floored at 1 since createBitmap
        // rejects zero; e.g. density 2 gives 12 px padding, so a 60 px label makes width 84.
        val width = (textWidth + 2 * padding).toInt().coerceAtLeast(1)
        val height = (textHeight + 2 * padding).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        backgroundPaint.color = color
        // A radius of half the height rounds the short ends fully.
        val radius = height / 2f
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, backgroundPaint)
        // Ascent is negative, so padding minus ascent puts the text top right at the top padding.
        canvas.drawText(label, padding, padding - metrics.ascent, textPaint)
        return bitmap
    }

    fun createIcon(label: String, color: Int): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(createBitmap(label, color))

    private companion object {
        const val TEXT_SIZE_DP = 12f
        const val PADDING_DP = 6f
    }
}
