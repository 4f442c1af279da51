package app.images

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches an image as a bitmap for printing (ReceiptPrintJob's logo), through Glide; null when it cannot be loaded. */
object BitmapLoader {
    suspend fun load(context: Context, url: String): Bitmap? {
        if (url.isBlank()) return null
        return withContext(Dispatchers.IO) {
            runCatching { Glide.with(context.applicationContext).asBitmap().load(url).submit().get() }.getOrNull()
        }
    }
}
