/*
 * Renders text into ARGB_8888 bitmaps through a StaticLayout, optionally filling the whole bitmap
 * with a background color first. The plain variant sizes the bitmap to the text's width on one
 * line. The aligned variant uses splitTextLines to find the widest line and lets the layout wrap
 * the full text to that width. In both, -1 as background means none, so opaque white (also -1 as
 * an ARGB int) can't be used as a background.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint
import app.ui.Logger
import java.util.regex.Pattern
import kotlin.math.ceil
import tv.subs.android.model.Sticker

@SuppressLint("NewApi")
fun renderTextBitmap(text: String, textColor: Int, backgroundColor: Int): Bitmap {
    val textPaint =
        TextPaint().apply {
            textSize = 192f
            // Color 0, fully transparent, is replaced by white.
            color = if (textColor == 0) Color.WHITE else textColor
        }

    var staticLayout =
        StaticLayout.Builder
            .obtain(
                text,
                0,
                text.length,
                textPaint,
                ceil(textPaint.measureText(text)).toInt()
            ).build()

    // The width is the measured text width truncated, so text narrower than one pixel, such as an
    // empty string, gives width 0, which createBitmap rejects.
    val textBitmap =
        Bitmap.createBitmap(
            textPaint.measureText(text).toInt(),
            staticLayout.height,
            Bitmap.Config.ARGB_8888
        )

    val canvas = Canvas(textBitmap)

    // -1 means no background
    if (backgroundColor != -1) {
        val paint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = backgroundColor
            }

        canvas.drawPaint(paint)
        canvas.save()
    }

    // Canvas and bitmap share one size and the bitmap height equals the layout height, so both
    // offsets are 0 and the layout is drawn at the top-left.
    val x = (textBitmap.width - canvas.width) / 2
    val y = (textBitmap.height - staticLayout.height) / 2

    canvas.save()
    canvas.translate(x.toFloat(), y.toFloat())
    staticLayout.draw(canvas)
    canvas.restore()

    return textBitmap
}

@SuppressLint("NewApi")
fun renderAlignedTextBitmap(
    text: String, textSize: Float, textColor: Int, textAlignment: Sticker.Alignment, font: Sticker.Font, backgroundColor: Int, context: Context
): Bitmap {
    val textPaint =
        TextPaint().apply {
            this.textSize = textSize
            color = textColor
            typeface = font.toTypeface(context)
        }

    // Split text into lines respecting max character limit
    val lines = splitTextLines(text, 21)
    var maxLineWidth = 1f

    // Calculate maximum line width for proper bitmap sizing
    for (line in lines) {
        // Add padding spaces when a background is set (except marker font)
        val paddedLine = if (backgroundColor != -1 && font != Sticker.Font.Marker) " $line " else line
        val lineWidth = textPaint.measureText(paddedLine)
        if (lineWidth > maxLineWidth) {
            maxLineWidth = lineWidth
        }
    }

    // Create static layout with specified alignment
    val staticLayout =
        StaticLayout.Builder
            .obtain(
                text,
                0,
                text.length,
                textPaint,
                ceil(maxLineWidth).toInt()
            ).setAlignment(textAlignment.toLayoutAlignment())
            .build()

    val textBitmap =
        Bitmap.createBitmap(
            maxLineWidth.toInt(),
            staticLayout.height,
            Bitmap.Config.ARGB_8888
        )

    val canvas = Canvas(textBitmap)

    // Draw background if set (-1 means no background)
    if (backgroundColor != -1) {
        val paint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = backgroundColor
            }

        canvas.drawPaint(paint)
        canvas.save()
    }

    // Center the text on canvas
    val x = (textBitmap.width - canvas.width) / 2
    val y = (textBitmap.height - staticLayout.height) / 2

    canvas.save()
    canvas.translate(x.toFloat(), y.toFloat())
    staticLayout.draw(canvas)
    canvas.restore()

    return textBitmap
}

// Splits text into lines respecting word boundaries and maximum length
fun splitTextLines(msg: String, maxLength: Int): List<String> {
    val parts = mutableListOf<String>()

    // Pattern to match words with max length constraint
    val m = Pattern.compile("\\b.{1," + (maxLength - 1) + "}\\b\\W?").matcher(msg)

    while (m.find()) {
        val group = m.group()
        Logger.debug(group.trim())
        // Parts keep their trailing separator; only the logged copy is trimmed.
        parts += m.group()
    }

    return parts
}
