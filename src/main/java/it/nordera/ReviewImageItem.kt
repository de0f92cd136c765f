/*
 * Shows one original photo in a lazy list. The byte array at index is decoded with BitmapFactory
 * on every composition and drawn in a full-width card between 220 and 420 dp tall, scaled to fit.
 */
package it.nordera

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

internal class ReviewImageItem(
    private val originalImages: List<ByteArray>,
) {
    @Composable
    fun LazyItemScope.itemContent(index: Int) {
        // If the bytes cannot be decoded, decodeByteArray yields null and this item shows nothing.
        // index must lie within originalImages.
        val image =
            BitmapFactory.decodeByteArray(originalImages[index], 0, originalImages[index].size)?.asImageBitmap()
        if (image != null) {
            Card(modifier = Modifier.fillMaxWidth()) {
                Image(
                    bitmap = image,
                    contentDescription = "Fotografia originale ${index + 1}",
                    modifier = Modifier.fillMaxWidth().heightIn(min = 220.dp, max = 420.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
