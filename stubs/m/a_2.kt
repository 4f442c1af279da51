package m

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import w.ImageRequest

/**
 * Stand-in for the image-loading library's loader (an outside library whose names are minified). It loads a
 * request's drawable resource on the calling thread, applies the request's transformations and hands the result
 * to the request's target; a resource that can't be found leaves the target as it is.
 */
class a_2 private constructor() {
    fun b(request: ImageRequest) {
        val id = request.data as? Int ?: return
        val context = request.context
        var drawable = try {
            AppCompatResources.getDrawable(context, id)
        } catch (e: Resources.NotFoundException) {
            null
        } ?: return
        if (request.transformations.isNotEmpty()) {
            val bitmap = request.transformations.fold(drawable.toBitmap()) { image, transformation -> transformation.transform(image) }
            drawable = BitmapDrawable(context.resources, bitmap)
        }
        request.target?.show(drawable)
    }

    companion object {
        private val loader = a_2()

        /** The app's loader. */
        fun a(context: Context): a_2 = loader
    }
}
