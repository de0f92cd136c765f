package it.nordera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import java.io.ByteArrayOutputStream

/**
 * Renders the signature drawn on the review screen as a PNG of the canvas size: black strokes on
 * white, one stroke per run of points, a null point ending a stroke.
 */
fun signaturePng(points: List<Offset?>, width: Int, height: Int): ByteArray {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    val paint = Paint().apply {
        color = Color.BLACK
        strokeWidth = 4f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }
    points.zipWithNext().forEach { (from, to) ->
        if (from != null && to != null) canvas.drawLine(from.x, from.y, to.x, to.y, paint)
    }
    return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
}
