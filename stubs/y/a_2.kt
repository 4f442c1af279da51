package y

import android.graphics.drawable.Drawable
import android.widget.ImageView

/** Stand-in for the image-loading library's view target (an outside library whose names are minified). */
class a_2(private val view: ImageView) {
    fun show(drawable: Drawable) = view.setImageDrawable(drawable)
}
